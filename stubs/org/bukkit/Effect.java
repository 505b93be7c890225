// Stand-in for the Bukkit server API: the effects the plugin shows.
package org.bukkit;

/**
 * Only two of Bukkit's many effects.
 */
public enum Effect {
	SMOKE, CLOUD
}
