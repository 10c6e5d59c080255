// Stand-in for Minecraft's SoundInstance (stubs/): a sound being played.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public interface SoundInstance {
	ResourceLocation getLocation();

	enum Attenuation {
		NONE, LINEAR
	}
}
