// Stand-in for Minecraft's AbstractSoundInstance (stubs/): a sound's id, category, volume, pitch and position.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
	protected final ResourceLocation location;
	protected final SoundSource source;
	protected final RandomSource random;
	protected float volume = 1.0F;
	protected float pitch = 1.0F;
	protected double x;
	protected double y;
	protected double z;
	protected boolean looping;
	protected int delay;
	protected boolean relative;
	protected SoundInstance.Attenuation attenuation = SoundInstance.Attenuation.LINEAR;

	protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
		this.location = sound.getLocation();
		this.source = source;
		this.random = random;
	}

	/**
	 * Only the id has a getter in this stub. Minecraft's class also exposes volume, pitch,
	 * position, attenuation, source and the resolved sound.
	 */
	@Override
	public ResourceLocation getLocation() {
		return location;
	}
}
