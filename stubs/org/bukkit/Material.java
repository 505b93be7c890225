// Stand-in for the Bukkit server API: the 1.8 materials the plugin reads.
package org.bukkit;

/**
 * Only these materials; Bukkit has hundreds more.
 */
public enum Material {
	AIR, STONE_BUTTON, TNT, CHEST, REDSTONE_BLOCK, OBSIDIAN, DISPENSER, STEP
}
