/* Replacement for WorldGuard's RegionContainer: a RegionManager per world. */
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.world.World;
import com.sk89q.worldguard.protection.managers.RegionManager;

import java.util.Map;
import java.util.WeakHashMap;

public class RegionContainer {

	private final Map<World, RegionManager> managers = new WeakHashMap<>();

	/**
	 * Makes a manager on demand; WorldGuard's can return null.
	 */
	public RegionManager get(World world) {
		return managers.computeIfAbsent(world, key -> new RegionManager());
	}
}
