// Stand-in for Minecraft's Mob (stubs/): a living entity with no behaviour of its own.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
	public Mob(Level level) {
		super(level);
	}
}
