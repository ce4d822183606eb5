/* Stand-in for Bukkit's ExplosionPrimeEvent: an entity about to explode. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class ExplosionPrimeEvent extends EntityEvent implements Cancellable {

	public ExplosionPrimeEvent(Entity entity) {
		super(entity);
	}
}
