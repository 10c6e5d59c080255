// Stand-in for Minecraft's Vec3 (stubs/): a point or offset.
package net.minecraft.world.phys;

public class Vec3 {
	public static final Vec3 ZERO = new Vec3(0, 0, 0);
	public final double x;
	public final double y;
	public final double z;

	public Vec3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double distanceToSqr(double otherX, double otherY, double otherZ) {
		double dx = otherX - x;
		double dy = otherY - y;
		double dz = otherZ - z;
		return dx * dx + dy * dy + dz * dz;
	}

	public Vec3 scale(double factor) {
		return new Vec3(x * factor, y * factor, z * factor);
	}
}
