/* Replacement for WorldGuard's ApplicableRegionSet: the regions found at one point. */
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import java.util.List;

public class ApplicableRegionSet {

	private final List<ProtectedCuboidRegion> regions;

	public ApplicableRegionSet(List<ProtectedCuboidRegion> regions) {
		this.regions = regions;
	}

	public int size() {
		return regions.size();
	}
}
