// Stand-in for the Bukkit server API: the faces the plugin steps along, with their offsets.
package org.bukkit.block;

/**
 * Only eight of Bukkit's faces.
 */
public enum BlockFace {
	NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0), UP(0, 1, 0), DOWN(0, -1, 0),
	NORTH_WEST(-1, 0, -1), SOUTH_WEST(-1, 0, 1);

	final int x, y, z;

	BlockFace(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
