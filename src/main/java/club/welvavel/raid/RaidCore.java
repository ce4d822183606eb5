/*
 * Plugin entry point. On enable it publishes itself as the static plugin, registers the explosion
 * listener, and either writes a default config.json when none exists or reads the existing one. On
 * disable it cancels its scheduled tasks, including every block decay task.
 */
package club.welvavel.raid;

import club.welvavel.raid.config.ConfigHandler;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.plugin.java.JavaPlugin;

public class RaidCore extends JavaPlugin {

	public static JavaPlugin plugin;
	public static boolean output;

	public void onEnable() {
		plugin = this;
		Bukkit.getPluginManager().registerEvents(new RaidEventListener(), this);

		File dataFolder = plugin.getDataFolder();

		dataFolder.mkdirs();
		File config = new File(dataFolder.getAbsolutePath() + File.separator + "config.json");
		if (!config.exists()) {
			ConfigHandler.writeConfig(config);
		} else {
			ConfigHandler.readConfig(config);
		}
	}
	
	public void onDisable() {
		Bukkit.getScheduler().cancelTasks(this);
	}
	
	public static RaidCore getInstance() {
		return (RaidCore) plugin;
	}
	
	public void createExplosion(Location location, double radius, double power) {
		// The constructor performs the whole explosion, and the object is not kept.
		new RaidExplosion(location, radius, power);
	}

}
