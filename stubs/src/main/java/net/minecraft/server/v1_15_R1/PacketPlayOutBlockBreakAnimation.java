/* Stand-in for the 1.15 server's block break animation packet: the crack stage shown on a block. */
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutBlockBreakAnimation implements Packet<Object> {

	public final int id;
	public final BlockPosition position;
	public final int stage;

	public PacketPlayOutBlockBreakAnimation(int id, BlockPosition position, int stage) {
		this.id = id;
		this.position = position;
		this.stage = stage;
	}
}
