// Stand-in for the Bukkit server API: spawned TNT keeps what is set on it; it never moves or explodes.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class TNTPrimed {

	private final Location location;
	private float yield = 4;
	private boolean incendiary;
	/**
	 * There is no fuse count, which Bukkit's TNTPrimed also has.
	 */
	private Vector velocity = new Vector(0, 0, 0);

	public TNTPrimed(Location location) {
		this.location = location;
	}

	public void setYield(float yield) {
		this.yield = yield;
	}

	public void setIsIncendiary(boolean incendiary) {
		this.incendiary = incendiary;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	@Override
	public String toString() {
		return "TNTPrimed at " + location + " yield " + yield + " incendiary " + incendiary + " velocity " + velocity;
	}
}
