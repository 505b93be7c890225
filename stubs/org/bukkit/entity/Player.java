// Stand-in for the Bukkit server API: a player; what reaches them is printed.
package org.bukkit.entity;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

public class Player {

	private final String name;
	private final Location location;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Always the location given at construction; it never changes, unlike a real player's.
	 */
	public Location getLocation() {
		return location;
	}

	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + ChatColor.stripColor(message));
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[sound " + sound + " for " + name + " at " + location + "]");
	}

	public void playEffect(Location location, Effect effect, int data) {
		System.out.println("[effect " + effect + " for " + name + " at " + location + "]");
	}

	public void openInventory(Inventory inventory) {
		System.out.println("[inventory " + inventory + " opened for " + name + "]");
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {

		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
				float offsetZ, float speed, int particleCount, int radius) {
			// Offsets, speed, id, data and radius are ignored; only the effect, count and place
			// are printed.
			System.out.println("[particle " + effect + " x" + particleCount + " for " + name + " at " + location + "]");
		}
	}
}
