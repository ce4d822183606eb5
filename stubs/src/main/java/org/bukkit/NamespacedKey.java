/* Stand-in for Bukkit's NamespacedKey: a recipe's key, which nothing here reads. */
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class NamespacedKey {

	public NamespacedKey(JavaPlugin plugin, String key) {
	}
}
