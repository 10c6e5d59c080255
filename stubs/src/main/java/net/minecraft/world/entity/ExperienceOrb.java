// Stand-in for Minecraft's ExperienceOrb (stubs/): an entity carrying experience.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
	private final int value;

	public ExperienceOrb(Level level, double x, double y, double z, int value) {
		super(level);
		setPos(x, y, z);
		this.value = value;
	}

	public static void award(ServerLevel level, Vec3 pos, int amount) {
		// Always adds one orb holding the whole amount; the game splits the amount over several
		// orbs.
		level.addFreshEntity(new ExperienceOrb(level, pos.x, pos.y, pos.z, amount));
	}

	public int getValue() {
		return value;
	}
}
