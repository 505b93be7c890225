// Stand-in for the Bukkit server API: a block's state; a chest's is a Chest.
package org.bukkit.block;

/**
 * Empty, with no type, location or update, unlike Bukkit's.
 */
public class BlockState {
}
