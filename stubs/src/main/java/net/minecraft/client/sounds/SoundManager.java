// Stand-in for Minecraft's SoundManager (stubs/): plays the events that a sounds.json defines and keeps them playing; one-off sounds end on the next tick, tickable ones when they stop.
package net.minecraft.client.sounds;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonParser;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.resources.ResourceLocation;

public class SoundManager {
	private static final Logger LOGGER = LogManager.getLogger();
	private final List<SoundInstance> playing = new ArrayList<>();
	/**
	 * The event names each namespace defines, read when one of its events first plays.
	 */
	private final Map<String, Set<String>> defined = new HashMap<>();

	/**
	 * An event that no sounds.json defines plays nothing, so its instance never ticks.
	 */
	public void play(SoundInstance sound) {
		ResourceLocation event = sound.getLocation();
		if (defined.computeIfAbsent(event.getNamespace(), SoundManager::readDefinitions).contains(event.getPath()))
			playing.add(sound);
		else
			LOGGER.warn("Unable to play unknown soundEvent: {}", event);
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

	/**
	 * The keys of every assets/<namespace>/sounds.json on the classpath.
	 */
	private static Set<String> readDefinitions(String namespace) {
		Set<String> names = new HashSet<>();
		try {
			for (URL file : Collections.list(SoundManager.class.getClassLoader().getResources("assets/" + namespace + "/sounds.json"))) {
				try (Reader reader = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
					names.addAll(JsonParser.parseReader(reader).getAsJsonObject().keySet());
				}
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
		return names;
	}
}
