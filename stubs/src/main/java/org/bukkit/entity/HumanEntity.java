/* Stand-in for Bukkit's HumanEntity: a living entity that can view an inventory. */
package org.bukkit.entity;

import org.bukkit.Location;

public class HumanEntity extends LivingEntity {

	public HumanEntity(EntityType type, Location location) {
		super(type, location);
	}
}
