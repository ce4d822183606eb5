/* Stand-in for Bukkit's TNTPrimed: a primed TNT entity and its fuse. */
package org.bukkit.entity;

import org.bukkit.Location;

public class TNTPrimed extends Entity {

	private int fuseTicks = 80;

	public TNTPrimed(Location location) {
		super(EntityType.PRIMED_TNT, location);
	}

	public int getFuseTicks() {
		return fuseTicks;
	}

	public void setFuseTicks(int fuseTicks) {
		this.fuseTicks = fuseTicks;
	}
}
