// Stand-in for Minecraft's DamageSources (stubs/): the damage kinds the mod deals.
package net.minecraft.world.damagesource;

public final class DamageSources {
	public DamageSource freeze() {
		return new DamageSource("freeze");
	}
}
