// Stand-in for the Bukkit server API: items counted by material.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Material;

public class Inventory {

	private final String title;
	private final int size;
	private final Map<Material, Integer> items = new EnumMap<Material, Integer>(Material.class);

	public Inventory(String title, int size) {
		this.title = title;
		this.size = size;
	}

	private int count(Material type) {
		return items.containsKey(type) ? items.get(type) : 0;
	}

	public boolean containsAtLeast(ItemStack item, int amount) {
		return count(item.type) >= amount;
	}

	/**
	 * Adds with no slot or stack limit and returns nothing, whereas Bukkit returns the items that
	 * did not fit.
	 */
	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			items.put(item.type, count(item.type) + item.amount);
		}
	}

	public void removeItem(ItemStack... remove) {
		for (ItemStack item : remove) {
			int left = count(item.type) - item.amount;
			if (left > 0) {
				items.put(item.type, left);
			} else {
				items.remove(item.type);
			}
		}
	}

	@Override
	public String toString() {
		return "'" + title + "' (" + size + " slots) holding " + items;
	}
}
