// Stand-in for Minecraft's ParticleRenderType (stubs/): how a particle would be drawn.
package net.minecraft.client.particle;

public enum ParticleRenderType {
	PARTICLE_SHEET_OPAQUE, PARTICLE_SHEET_TRANSLUCENT
}
