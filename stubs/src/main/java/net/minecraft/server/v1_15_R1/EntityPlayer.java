/* Stand-in for the 1.15 server's EntityPlayer: only its connection. */
package net.minecraft.server.v1_15_R1;

public class EntityPlayer {

	public final PlayerConnection playerConnection = new PlayerConnection();
}
