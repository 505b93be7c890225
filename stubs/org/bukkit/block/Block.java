// Stand-in for the Bukkit server API: one block of a world; a chest keeps its own inventory.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

public class Block {

	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private Inventory inventory;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.x, y + face.y, z + face.z);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	/**
	 * A chest's inventory stays on this object through type changes and comes back if the block is
	 * made CHEST again, unlike Bukkit.
	 */
	public BlockState getState() {
		if (type != Material.CHEST) {
			return new BlockState();
		}
		if (inventory == null) {
			inventory = new Inventory("Chest", 27);
		}
		return new Chest(inventory);
	}
}
