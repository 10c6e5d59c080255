// Stand-in for Minecraft's SoundSource (stubs/): sound categories.
package net.minecraft.sounds;

public enum SoundSource {
	BLOCKS, AMBIENT
}
