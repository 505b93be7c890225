// Stand-in for the Bukkit server API: runs each task once its delay in ticks has passed.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private long currentTick;
	private final Map<Runnable, Long> tasks = new LinkedHashMap<Runnable, Long>();

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		// Scheduling the same Runnable again replaces its earlier time, whereas Bukkit would run
		// it twice.
		tasks.put(task, currentTick + delay);
	}

	// Runs the tasks already due, then those due in each of the next ticks.
	public void tick(long ticks) {
		for (long end = currentTick + ticks;; currentTick++) {
			for (Runnable task : new ArrayList<Runnable>(tasks.keySet())) {
				if (tasks.get(task) <= currentTick) {
					tasks.remove(task);
					task.run();
				}
			}
			if (currentTick == end) {
				return;
			}
		}
	}
}
