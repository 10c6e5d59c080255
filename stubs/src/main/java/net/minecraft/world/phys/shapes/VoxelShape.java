// Stand-in for Minecraft's VoxelShape (stubs/): one box in block units, or empty.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public final class VoxelShape {
	private final AABB box;

	VoxelShape(AABB box) {
		this.box = box;
	}

	public boolean isEmpty() {
		return box == null;
	}

	public AABB bounds() {
		return box;
	}

	public VoxelShape move(double x, double y, double z) {
		return box == null ? this : new VoxelShape(box.move(x, y, z));
	}

	/**
	 * True when the box covers the whole face of the block on that side.
	 */
	public boolean coversFace(Direction face) {
		if (box == null)
			return false;
		boolean coversX = box.minX <= 0 && box.maxX >= 1;
		boolean coversY = box.minY <= 0 && box.maxY >= 1;
		boolean coversZ = box.minZ <= 0 && box.maxZ >= 1;
		return switch (face) {
		case UP -> box.maxY >= 1 && coversX && coversZ;
		case DOWN -> box.minY <= 0 && coversX && coversZ;
		case NORTH -> box.minZ <= 0 && coversX && coversY;
		case SOUTH -> box.maxZ >= 1 && coversX && coversY;
		case WEST -> box.minX <= 0 && coversY && coversZ;
		case EAST -> box.maxX >= 1 && coversY && coversZ;
		};
	}
}
