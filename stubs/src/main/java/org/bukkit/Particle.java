/* Stand-in for Bukkit's Particle: the particles the plugin spawns. */
package org.bukkit;

public enum Particle {
	EXPLOSION_LARGE, EXPLOSION_NORMAL
}
