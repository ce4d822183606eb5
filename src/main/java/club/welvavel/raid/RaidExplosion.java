/*
 * Runs a custom explosion. It stops if the centre lies in any WorldGuard region; otherwise it
 * plays a harmless vanilla explosion and particles. Each non-TNT block within the radius then gets
 * distance-weighted damage through RaidBlockDamage, and TNT in range is primed. Finally, entities
 * within the radius are pushed away and living ones are hurt.
 */
package club.welvavel.raid;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.World;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.managers.RegionManager;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.util.Vector;

public class RaidExplosion {

	protected RaidExplosion(Location location, double radius, double power) {
		// The region check runs only when WorldGuard is loaded, and if the lookup throws, the
		// explosion goes ahead.
		if (Bukkit.getPluginManager().getPlugin("WorldGuard") != null) {
			try {
				World worldEditWorld = BukkitAdapter.adapt(location.getWorld());
				BlockVector3 blockLocation = BlockVector3.at(location.getBlockX(), location.getBlockY(),
						location.getBlockZ());
				RegionManager regionManager = WorldGuard.getInstance().getPlatform().getRegionContainer()
						.get(worldEditWorld);
				ApplicableRegionSet regions = regionManager.getApplicableRegions(blockLocation);
				if (regions.size() > 0) {
					if (RaidCore.output) {
						System.out.println("Cannot create explosion in protected area");
					}
					return;
				}

			} catch (Exception e) {

			}
		}

		double centerx = location.getX();
		double centery = location.getY();
		double centerz = location.getZ();

		if (RaidCore.output) {
			System.out.println("Creating explosion at: " + location + ", Radius: " + radius);
		}

		// Power 0 gives the vanilla sound and visuals without breaking any blocks.
		location.getWorld().createExplosion(location, 0, false);

		int particles = 16;

		location.getWorld().spawnParticle(Particle.EXPLOSION_LARGE, location.clone().add(0, 1.5, 0), 1);

		for (int i = 0; i < particles; i++) {
			double rad = 0.5;

			// Taking the difference of two randoms spreads offsets between -rad and rad, clustered
			// near 0.
			double tx = (Math.random() - Math.random()) * rad;
			double ty = (Math.random() - Math.random()) * rad;
			double tz = (Math.random() - Math.random()) * rad;

			location.getWorld().spawnParticle(Particle.EXPLOSION_NORMAL, location.clone().add(tx, 1 + ty, tz), 2);
		}

		for (int i = 0; i < particles / 3; i++) {
			double rad = 3;

			double tx = (Math.random() - Math.random()) * rad;
			double ty = (Math.random() - Math.random()) * rad;
			double tz = (Math.random() - Math.random()) * rad;

			location.getWorld().spawnParticle(Particle.EXPLOSION_LARGE, location.clone().add(tx, 1 + ty, tz), 1);
		}

		double radiusSq = radius * radius;

		// A cube from -ir to ir is scanned (7 blocks per side for radius 3) and trimmed to a
		// sphere by the distSq check.
		int ir = (int) Math.ceil(radius);

		for (int i = -ir; i <= ir; i++) {
			for (int j = -ir; j <= ir; j++) {
				for (int k = -ir; k <= ir; k++) {
					double x2 = centerx + i - 0.5;
					double y2 = centery + j;
					double z2 = centerz + k - 0.5;

					Block block = location.getWorld().getBlockAt((int) Math.floor(x2), (int) Math.floor(y2), (int) Math.floor(z2));

					if (block != null) {
						// Distance is measured from the block's centre to the explosion point.
						double distSq = block.getLocation().add(0.5, 0.5, 0.5).distanceSquared(location);

						if (distSq < radiusSq) {
							if (block.getType() == Material.TNT) {
								// Set the block to air
								block.setType(Material.AIR);

								// Spawn primed tnt
								TNTPrimed primed = (TNTPrimed) block.getWorld().spawnEntity(
										block.getLocation().add(0.5, 0, 0.5), EntityType.PRIMED_TNT);
								// A fuse of 16 to 25 ticks staggers chained TNT.
								primed.setFuseTicks(16 + (int) (Math.random() * 10));
							} else {
								// Alter damage
								RaidBlockDamage damaged = RaidBlockDamage.getBlock(block);
								// Example: with radius 3 (radiusSq 9), distSq 4.5 gives a ratio of
								// 0.5, squared to 0.25. With primed TNT power 7 and strength 1,
								// the block gains 1.75 damage, so a solid block needs several
								// blasts to reach 10.
								double damageRatio = 1 - (distSq / radiusSq);

								// Make damage rapidly dissipate with distance
								damageRatio *= damageRatio;

								double strength = 1;
								if (RaidBlockStrength.strength.containsKey(block.getType())) {
									strength = RaidBlockStrength.strength.get(block.getType());
								}

								double damage = damageRatio * power / strength;
								damaged.setDamage(damaged.getDamage() + damage);
							}
						}
					}
				}
			}
		}

		// The box half-size is twice the radius, and the distance check below trims it to the
		// sphere.
		Collection<Entity> nearbyEntities = location.getWorld().getNearbyEntities(location, radius * 2, radius * 2,
				radius * 2);

		Entity[] entities = nearbyEntities.toArray(new Entity[nearbyEntities.size()]);

		for (int i = 0; i < entities.length; i++) {
			Entity e = entities[i];

			double distance = e.getLocation().distance(location);

			if (distance < radius) {
				Vector diff = e.getLocation().subtract(location).toVector();

				// A zero vector cannot be normalized, and offsets over 1024 squared (32 blocks)
				// are skipped.
				if (diff.lengthSquared() <= 0 || diff.lengthSquared() > 1024) {
					continue;
				}

				Vector direction = diff.normalize();

				// Push the entity away from the center with a fixed strength
				direction.multiply(0.5);

				try {
					e.setVelocity(e.getVelocity().add(direction));
				} catch (Exception erx) {
					erx.printStackTrace();
				}

				// Only living entities take damage. Example: at distance 1.5 with radius 3 the
				// ratio is 0.5, and with power 7 that gives 0.5 * 7 * 3 = 10.5 damage.
				if (e instanceof LivingEntity) {
					// Damage falls off linearly with distance and scales with power and radius
					double damageRatio = 1 - Math.min(1, Math.max(0, distance / radius));

					((LivingEntity) e).damage(damageRatio * power * radius);
				}

			}
		}
	}

}
