/*
 * Holds the tuning tables for custom explosions: per-material strength loaded from config when the
 * class loads, one blast radius, and the power each exploding entity type deals.
 */
package club.welvavel.raid;

import club.welvavel.raid.config.DefaultBlockStrengthConfig;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;

public class RaidBlockStrength {
	
	/**
	 * Used as a divisor for block damage in RaidExplosion; a material missing from the map counts
	 * as strength 1.
	 */
	public static final Map<Material, Double> strength = DefaultBlockStrengthConfig.getBlockStrengths();
	
	public static final float TNT_RADIUS = 3f;
	
	/**
	 * Only entity types listed here have their vanilla explosion replaced.
	 */
	public static final Map<EntityType, Float> explosionPower = new HashMap<EntityType, Float>() {
		private static final long serialVersionUID = 1L;
	{
		put(EntityType.CREEPER, 5f);
		put(EntityType.PRIMED_TNT, 7f);
		put(EntityType.MINECART_TNT, 5f);
		put(EntityType.FIREBALL, 2f);
		put(EntityType.FIREWORK, 1f);
	}};
}
