// Stand-in for Minecraft's SoundManager (stubs/): keeps the sounds playing; one-off sounds end on the next tick, tickable ones when they stop.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;

public class SoundManager {
	private final List<SoundInstance> playing = new ArrayList<>();

	public void play(SoundInstance sound) {
		playing.add(sound);
	}

	public List<SoundInstance> getPlaying() {
		return playing;
	}

	public void tick() {
		playing.removeIf(sound -> !(sound instanceof TickableSoundInstance));
		for (SoundInstance sound : List.copyOf(playing))
			((TickableSoundInstance) sound).tick();
		playing.removeIf(sound -> ((TickableSoundInstance) sound).isStopped());
	}
}
