/* Stand-in for the 1.15 server's BlockPosition: a block's coordinates. */
package net.minecraft.server.v1_15_R1;

public class BlockPosition {

	public final int x;
	public final int y;
	public final int z;

	public BlockPosition(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
