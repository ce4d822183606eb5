/* Replacement for WorldGuard's ProtectedCuboidRegion: a named box between two corners, both inclusive. */
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.math.BlockVector3;

public class ProtectedCuboidRegion {

	private final String id;
	private final BlockVector3 min;
	private final BlockVector3 max;

	/**
	 * Corners stay as given; WorldGuard orders each axis itself.
	 */
	public ProtectedCuboidRegion(String id, BlockVector3 min, BlockVector3 max) {
		this.id = id;
		this.min = min;
		this.max = max;
	}

	public String getId() {
		return id;
	}

	public boolean contains(BlockVector3 point) {
		return point.getX() >= min.getX() && point.getX() <= max.getX() && point.getY() >= min.getY()
				&& point.getY() <= max.getY() && point.getZ() >= min.getZ() && point.getZ() <= max.getZ();
	}
}
