// Stand-in for the Bukkit server API: a world of blocks and spawned TNT.
// No physics: blocks stay as set and TNT never moves or explodes.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.TNTPrimed;

public class World {

	/**
	 * Any block not set is AIR; there is no generated terrain as in a Bukkit world.
	 */
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	final List<TNTPrimed> entities = new ArrayList<TNTPrimed>();

	public Block getBlockAt(int x, int y, int z) {
		String key = x + " " + y + " " + z;
		if (!blocks.containsKey(key)) {
			blocks.put(key, new Block(this, x, y, z));
		}
		return blocks.get(key);
	}

	public TNTPrimed spawn(Location location, Class<TNTPrimed> type) {
		if (Thread.currentThread() != Bukkit.server.mainThread) {
			throw new IllegalStateException("Asynchronous entity add!");
		}
		TNTPrimed tnt = new TNTPrimed(location);
		entities.add(tnt);
		return tnt;
	}

	public int getMaxHeight() {
		return 256;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[sound " + sound + " for all at " + location + "]");
	}
}
