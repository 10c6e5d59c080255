// Stand-in for Minecraft's ParticleType (stubs/): a registered particle kind.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
}
