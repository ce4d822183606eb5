/* Stand-in for Bukkit's NamespacedKey: a plugin's name and a key, in lower case. */
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class NamespacedKey {

	private final String name;

	public NamespacedKey(JavaPlugin plugin, String key) {
		name = (plugin.getName() + ":" + key).toLowerCase();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof NamespacedKey && ((NamespacedKey) other).name.equals(name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}

	@Override
	public String toString() {
		return name;
	}
}
