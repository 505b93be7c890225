// Stand-in for the Bukkit server API: a task the plugin writes.
package org.bukkit.scheduler;

/**
 * No runTask or cancel methods.
 */
public abstract class BukkitRunnable implements Runnable {
}
