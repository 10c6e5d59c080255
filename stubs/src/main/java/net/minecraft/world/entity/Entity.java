// Stand-in for Minecraft's Entity (stubs/): a position in a level; stepping on a block calls its stepOn each tick.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
	private final Level level;
	private final UUID uuid = UUID.randomUUID();
	private double x;
	private double y;
	private double z;
	private float yRot;
	private boolean removed;
	protected boolean isInPowderSnow;

	public Entity(Level level) {
		this.level = level;
	}

	public Level level() {
		return level;
	}

	public UUID getUUID() {
		return uuid;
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

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(x, y, z);
	}

	public float getEyeHeight() {
		return 1.53F;
	}

	public Vec3 getEyePosition() {
		return new Vec3(x, y + getEyeHeight(), z);
	}

	public AABB getBoundingBox() {
		return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
	}

	public double distanceToSqr(double otherX, double otherY, double otherZ) {
		return new Vec3(x, y, z).distanceToSqr(otherX, otherY, otherZ);
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	/**
	 * The horizontal direction the entity looks in: yaw 0 looks south, 90 west.
	 */
	public Direction getDirection() {
		return switch (Mth.floor(yRot / 90.0F + 0.5F) & 3) {
		case 0 -> Direction.SOUTH;
		case 1 -> Direction.WEST;
		case 2 -> Direction.NORTH;
		default -> Direction.EAST;
		};
	}

	/**
	 * The stand-in's entities never sneak.
	 */
	public boolean isSteppingCarefully() {
		return false;
	}

	public boolean isSpectator() {
		return false;
	}

	public boolean isAlive() {
		return !removed;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void discard() {
		this.removed = true;
	}

	public void setIsInPowderSnow(boolean isInPowderSnow) {
		this.isInPowderSnow = isInPowderSnow;
	}

	/**
	 * Clears the powder snow flag, then steps on the block under the feet, which may set it again.
	 */
	public void tick() {
		isInPowderSnow = false;
		BlockPos onPos = BlockPos.containing(x, y - 0.2, z);
		BlockState onState = level.getBlockState(onPos);
		if (!onState.getCollisionShape(level, onPos).isEmpty())
			onState.getBlock().stepOn(level, onPos, onState, this);
	}
}
