package club.welvavel.raid;

import net.minecraft.server.v1_15_R1.Packet;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PacketUtil {
	
	/**
	 * Sends the packet to every player in the location's world within range blocks of it.
	 */
	public static void sendPacket(Packet<?> packet, Location location, int range) {
		for(Player player : location.getWorld().getPlayers()) {
			if(player.getLocation().distanceSquared(location) <= (double) range * range) {
				((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
			}
		}
	}
	
}
