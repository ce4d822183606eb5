/* Stand-in for the 1.15 server's PlayerConnection: keeps each packet instead of sending it. */
package net.minecraft.server.v1_15_R1;

import java.util.ArrayList;
import java.util.List;

public class PlayerConnection {

	public final List<Packet<?>> sentPackets = new ArrayList<>();

	public void sendPacket(Packet<?> packet) {
		sentPackets.add(packet);
	}
}
