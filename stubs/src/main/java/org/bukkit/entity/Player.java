/* Stand-in for Bukkit's Player; the server's own player is CraftPlayer. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Player extends HumanEntity {

	public Player(Location location) {
		super(EntityType.PLAYER, location);
	}

	/** There is no client here to send the inventory to. */
	public void updateInventory() {
	}
}
