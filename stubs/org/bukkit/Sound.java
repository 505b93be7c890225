// Stand-in for the Bukkit server API: the 1.8 sounds the plugin plays.
package org.bukkit;

/**
 * Only three of Bukkit's sounds.
 */
public enum Sound {
	EXPLODE, BAT_TAKEOFF, CLICK
}
