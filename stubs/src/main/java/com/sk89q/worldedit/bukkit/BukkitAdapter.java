/* Replacement for WorldEdit's BukkitAdapter: one WorldEdit World per Bukkit world. */
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.world.World;

import java.util.Map;
import java.util.WeakHashMap;

public final class BukkitAdapter {

	private static final Map<org.bukkit.World, World> worlds = new WeakHashMap<>();

	private BukkitAdapter() {
	}

	public static World adapt(org.bukkit.World world) {
		return worlds.computeIfAbsent(world, key -> new World());
	}
}
