// Stand-in for Minecraft's AmbientParticleSettings (stubs/): the particle a biome shows in its air.
package net.minecraft.world.level.biome;

import net.minecraft.core.particles.ParticleOptions;

public class AmbientParticleSettings {
	private final ParticleOptions options;

	/**
	 * Nothing is drawn, so how often the particle shows is not kept.
	 */
	public AmbientParticleSettings(ParticleOptions options, float probability) {
		this.options = options;
	}

	public ParticleOptions getOptions() {
		return options;
	}
}
