/* Stand-in for Bukkit's Location: a point in a world; add and subtract change it in place. */
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

/**
 * No yaw, pitch, equals or hashCode, all of which Bukkit's Location has.
 */
public class Location {

	private final World world;
	private double x;
	private double y;
	private double z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Block getBlock() {
		return world.getBlockAt(getBlockX(), getBlockY(), getBlockZ());
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public Location subtract(Location other) {
		return add(-other.x, -other.y, -other.z);
	}

	@Override
	public Location clone() {
		return new Location(world, x, y, z);
	}

	/**
	 * Ignores the worlds, where Bukkit throws IllegalArgumentException if they differ.
	 */
	public double distanceSquared(Location other) {
		return toVector().add(new Vector(-other.x, -other.y, -other.z)).lengthSquared();
	}

	public double distance(Location other) {
		return Math.sqrt(distanceSquared(other));
	}

	public Vector toVector() {
		return new Vector(x, y, z);
	}

	@Override
	public String toString() {
		return "Location{x=" + x + ",y=" + y + ",z=" + z + "}";
	}
}
