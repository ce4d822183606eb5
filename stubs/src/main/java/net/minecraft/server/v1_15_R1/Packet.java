/* Stand-in for the 1.15 server's Packet: a marker for what a connection sends. */
package net.minecraft.server.v1_15_R1;

public interface Packet<T> {
}
