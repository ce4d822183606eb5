/*
 * Tracks accumulated explosion damage per block in a static map keyed by the Bukkit block.
 * getBlock creates a tracker on the first hit and starts its decay task. setDamage then either
 * schedules the block's break once a threshold is reached or sends a crack animation to nearby
 * players. removeBlock clears the crack, stops the decay task through the destroyed flag and drops
 * the entry, so a later hit starts again from zero.
 */
package club.welvavel.raid;

import java.util.HashMap;

import net.minecraft.server.v1_15_R1.BlockPosition;
import net.minecraft.server.v1_15_R1.PacketPlayOutBlockBreakAnimation;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.block.Block;

public class RaidBlockDamage {
	
	/**
	 * Entries are removed through removeBlock, which the break, decay and player-break paths all
	 * call.
	 */
	public static HashMap<Block, RaidBlockDamage> blocks = new HashMap<>();
	
	private Block block;
	private double damage;
	private int blockId;
	private boolean destroyed;
	
	private int task;
	
	private RaidBlockDamage(Block block) {
		this.block = block;
		// Identifies this crack animation in the packet, so later packets update the same crack
		// instead of adding another.
		this.blockId = Math.abs(block.getX()) + Math.abs(block.getY() * 512) + Math.abs(block.getZ()) * 16;
		// Every 200 ticks damage decays by 0.2 until it reaches zero, when the block is removed; the
		// task cancels itself once destroyed is set.
		task = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(RaidCore.plugin, () -> {
			if(destroyed) {
				Bukkit.getServer().getScheduler().cancelTask(task);
				return;
			}
			if(getDamage() <= 0) {
				// Once fully decayed, the tracker is dropped and its crack is cleared.
				removeBlock(block);
				return;
			}
			setDamage(getDamage() - 0.2f);
		}, 200, 200);
	}
	
	public Block getBlock() {
		return block;
	}
	
	public void setDamage(double damage) {
		this.damage = damage;
		// Clamped so decay or negative input can never leave a negative total.
		if(this.damage <= 0) {
			this.damage = 0;
		}
		if(block == null) {
			return;
		}
		// Solid blocks break at 10 damage, non-solid ones at 1; the break is run as a later
		// main-thread task.
		if(this.damage >= 10 && block.getType().isSolid() || this.damage >= 1 && !block.getType().isSolid()) {
			Bukkit.getScheduler().scheduleSyncDelayedTask(RaidCore.plugin, () -> {
				// Call the event
				RaidBlockBreakEvent ev = new RaidBlockBreakEvent(block);
				Bukkit.getServer().getPluginManager().callEvent(ev);
				if(!ev.isCancelled()) {
					block.getWorld().playEffect(block.getLocation(), Effect.STEP_SOUND, block.getType());
					block.setType(Material.AIR);
					// removeBlock also sets destroyed, which stops the decay task on its next run.
					removeBlock(block);
				}
			});
		} else {
			updatePacket();
		}
	}
	
	private void updatePacket() {
		// Subtracting 0.5 turns damage into a crack stage: 4.7 becomes 4.2 and is cast to stage 4,
		// while 0.3 becomes -0.2 and is turned into 10.
		double visualDamage = damage - 0.5f;
		
		// Negative values are replaced with 10 before the cast to int
		if(visualDamage < 0) {
			visualDamage = 10;
		}
		
		BlockPosition pos = new BlockPosition(block.getX(), block.getY(), block.getZ());
		PacketPlayOutBlockBreakAnimation animation = new PacketPlayOutBlockBreakAnimation(blockId, pos, (int) visualDamage);
		PacketUtil.sendPacket(animation, block.getLocation(), 150);
		
	}

	public double getDamage() {
		return damage;
	}
	
	public static RaidBlockDamage getBlock(Block block) {
		RaidBlockDamage tracker = blocks.get(block);
		if(tracker == null) {
			tracker = new RaidBlockDamage(block);
			blocks.put(block, tracker);
		}
		return tracker;
	}
	
	public static boolean hasBlock(Block block) {
		if(blocks.get(block) != null) {
			return true;
		}
		return false;
	}
	
	public static void removeBlock(Block block) {
		RaidBlockDamage dmg = blocks.get(block);
		if(dmg == null) {
			return;
		}
		// 32 - 0.5 truncates to stage 31, which is outside the client's crack range 0 to 9, so the
		// animation is cleared before the tracker is dropped.
		dmg.damage = 32;
		dmg.updatePacket();
		dmg.damage = 0;
		// Seen by the repeating decay task, which cancels itself on its next run.
		dmg.destroyed = true;
		blocks.remove(block);
	}
	
}
