/* Stand-in for Bukkit's World: a map of blocks and a list of entities; effects change nothing. */
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;

public class World {

	private final Map<List<Integer>, Block> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();

	/** The same Block for a position every time; AIR until set. */
	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new Block(this, x, y, z));
	}

	/** Entities add themselves here when they are created, and leave on remove(). */
	public List<Entity> getEntities() {
		return entities;
	}

	public Entity spawnEntity(Location location, EntityType type) {
		if (type == EntityType.PRIMED_TNT) {
			return new TNTPrimed(location);
		}
		if (type == EntityType.CREEPER || type == EntityType.PIG) {
			return new LivingEntity(type, location);
		}
		// Other types give a plain Entity, unlike Bukkit, which returns each type's own entity
		// class.
		return new Entity(type, location);
	}

	public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
		List<Entity> nearby = new ArrayList<>();
		for (Entity entity : entities) {
			Location at = entity.getLocation();
			if (Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
					&& Math.abs(at.getZ() - location.getZ()) <= z) {
				nearby.add(entity);
			}
		}
		return nearby;
	}

	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<>();
		for (Entity entity : entities) {
			if (entity instanceof Player) {
				players.add((Player) entity);
			}
		}
		return players;
	}

	/**
	 * Always true and changes nothing, unlike Bukkit, whose explosion breaks blocks and damages
	 * entities.
	 */
	public boolean createExplosion(Location location, float power, boolean setFire) {
		return true;
	}

	public void spawnParticle(Particle particle, Location location, int count) {
	}

	public <T> void playEffect(Location location, Effect effect, T data) {
	}
}
