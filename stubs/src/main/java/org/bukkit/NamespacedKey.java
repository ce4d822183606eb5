/* Stand-in for Bukkit's org.bukkit.NamespacedKey: a plugin's name with a key. */
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class NamespacedKey {

	private final String key;

	public NamespacedKey(JavaPlugin plugin, String key) {
		this.key = plugin.getName().toLowerCase() + ":" + key.toLowerCase();
	}
}
