/* Replacement for WorldGuard's Bukkit plugin: lets getPlugin("WorldGuard") find WorldGuard once the host
 * enables it. */
package com.sk89q.worldguard.bukkit;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {

	public WorldGuardPlugin(Server server) {
		init(server, new PluginDescriptionFile("WorldGuard"), null);
	}
}
