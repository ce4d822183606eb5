package club.welvavel.raid;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called before raid damage breaks a block; cancelling it keeps the block and its stored damage.
 */
public class RaidBlockBreakEvent extends Event implements Cancellable {
	
	private static final HandlerList handlers = new HandlerList();
	
	private Block block;
	private boolean cancelled;
	
	public RaidBlockBreakEvent(Block block) {
		this.block = block;
	}
	
	public Block getBlock() {
		return block;
	}
	
	@Override
	public boolean isCancelled() {
		return cancelled;
	}
	
	@Override
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
	
	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public static HandlerList getHandlerList() {
		return handlers;
	}
	
}
