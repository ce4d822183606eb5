/* Stand-in for Bukkit's EntityType: the plugin's explosive types, the player and a pig. */
package org.bukkit.entity;

public enum EntityType {
	CREEPER, PRIMED_TNT, MINECART_TNT, FIREBALL, FIREWORK, PLAYER, PIG
}
