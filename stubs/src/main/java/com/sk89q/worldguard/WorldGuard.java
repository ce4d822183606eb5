/* Replacement for WorldGuard's entry point: the one platform and its region container. */
package com.sk89q.worldguard;

import com.sk89q.worldguard.internal.platform.WorldGuardPlatform;

public final class WorldGuard {

	private static final WorldGuard instance = new WorldGuard();

	private final WorldGuardPlatform platform = new WorldGuardPlatform();

	public static WorldGuard getInstance() {
		return instance;
	}

	public WorldGuardPlatform getPlatform() {
		return platform;
	}
}
