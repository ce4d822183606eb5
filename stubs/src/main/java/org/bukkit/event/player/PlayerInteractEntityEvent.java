/* Stand-in for Bukkit's PlayerInteractEntityEvent: a player using an entity. */
package org.bukkit.event.player;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerInteractEntityEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
}
