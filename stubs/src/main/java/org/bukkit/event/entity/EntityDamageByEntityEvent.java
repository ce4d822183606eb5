/* Stand-in for Bukkit's EntityDamageByEntityEvent: an entity hurt by another. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityEvent {

	public EntityDamageByEntityEvent(Entity entity) {
		super(entity);
	}
}
