/* Stand-in for Bukkit's Entity: a typed point in a world, with a velocity. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Entity {

	private final EntityType type;
	private final Location location;
	private Vector velocity = new Vector(0, 0, 0);

	/** Adds the new entity to the location's world. */
	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location.clone();
		location.getWorld().getEntities().add(this);
	}

	public EntityType getType() {
		return type;
	}

	/** A copy, so that the caller's add() does not move the entity. */
	public Location getLocation() {
		return location.clone();
	}

	public void remove() {
		location.getWorld().getEntities().remove(this);
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}
}
