// Stand-in for Minecraft's TickableSoundInstance (stubs/): a sound that updates itself every client tick until it stops.
package net.minecraft.client.resources.sounds;

public interface TickableSoundInstance extends SoundInstance {
	boolean isStopped();

	void tick();
}
