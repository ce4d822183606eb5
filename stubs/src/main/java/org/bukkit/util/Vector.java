/* Stand-in for Bukkit's Vector: a mutable 3D vector. */
package org.bukkit.util;

/**
 * Equality here is identity; Bukkit's Vector compares coordinates.
 */
public class Vector {

	private double x;
	private double y;
	private double z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public Vector add(Vector other) {
		x += other.x;
		y += other.y;
		z += other.z;
		return this;
	}

	public Vector multiply(double factor) {
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}

	public double lengthSquared() {
		return x * x + y * y + z * z;
	}

	public Vector normalize() {
		return multiply(1 / Math.sqrt(lengthSquared()));
	}
}
