/* Replacement for WorldGuard's RegionManager: the regions of one world, by id. */
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RegionManager {

	private final Map<String, ProtectedCuboidRegion> regions = new LinkedHashMap<>();

	public void addRegion(ProtectedCuboidRegion region) {
		regions.put(region.getId(), region);
	}

	/** The regions that hold the point. */
	public ApplicableRegionSet getApplicableRegions(BlockVector3 point) {
		List<ProtectedCuboidRegion> applicable = new ArrayList<>();
		for (ProtectedCuboidRegion region : regions.values()) {
			if (region.contains(point)) {
				applicable.add(region);
			}
		}
		return new ApplicableRegionSet(applicable);
	}
}
