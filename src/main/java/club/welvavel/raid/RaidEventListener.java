/*
 * Replaces the vanilla explosions of entity types listed in RaidBlockStrength with a RaidExplosion
 * and cancels the original event. It also clears damage tracking when a player breaks a tracked
 * block. Both the prime and the explode events go through checkExplosion at MONITOR priority, so
 * whichever fires first spawns the custom blast and removes the entity.
 */
package club.welvavel.raid;

import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ExplosionPrimeEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class RaidEventListener implements Listener {
	
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEntityDeath(EntityDeathEvent event) {
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onEntityDamageByEntity(EntityDamageByEntityEvent event) {
	}

	
	@EventHandler(priority = EventPriority.NORMAL)
	public void onEntityInteract(PlayerInteractEntityEvent event) {
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onEntityExplode(EntityExplodeEvent e) {
		if(e.isCancelled()) {
			return;
		}
		if(checkExplosion(e.getEntity())) {
			e.setCancelled(true);
		}
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onExplode(ExplosionPrimeEvent e) {
		if (e.isCancelled()) {
			return;
		}

		if (checkExplosion(e.getEntity())) {
			e.setCancelled(true);
		}
	}

	private boolean checkExplosion(Entity e) {
		// Every replaced explosion uses the same radius, TNT_RADIUS, and only the power varies by
		// type.
		if (RaidBlockStrength.explosionPower.containsKey(e.getType())) {
			float power = RaidBlockStrength.explosionPower.get(e.getType());

			// Checks the entity's block and the blocks 0.25 above and below it. Any liquid drops
			// power to 0, which means no block or entity damage, though knockback and effects
			// still happen.
			boolean inLiquid = e.getLocation().getBlock().isLiquid()
					|| e.getLocation().add(0, 0.25, 0).getBlock().isLiquid()
					|| e.getLocation().add(0, -0.25, 0).getBlock().isLiquid();

			RaidCore.getInstance().createExplosion(e.getLocation(), RaidBlockStrength.TNT_RADIUS,
					inLiquid ? 0 : power);
			// Removing the entity keeps the vanilla explosion from following the custom one.
			e.remove();

			return true;
		} else {
			return false;
		}
	}
	
	@EventHandler(priority = EventPriority.MONITOR)
	public void onBlockBreak(BlockBreakEvent event) {
        if(event.isCancelled()) {
            return;
        }
        if(!RaidBlockDamage.hasBlock(event.getBlock())) {
            return;
        }
        // Clears the crack and stops decay, so a block later placed here starts undamaged.
        RaidBlockDamage.removeBlock(event.getBlock());
	}
}
