// Stand-in for Minecraft's Registry (stubs/): ids to values, with tags read from data/<namespace>/tags JSON on the classpath.
package net.minecraft.core;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Registry<T> implements HolderLookup.RegistryLookup<T>, Iterable<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
	private final Map<ResourceLocation, Set<ResourceLocation>> tags = new ConcurrentHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	/**
	 * A second value under the same id fails, as registration does in the game.
	 */
	public Holder.Reference<T> register(ResourceLocation id, T value) {
		// Nothing here freezes a registry, so this works at any time; Minecraft throws once the
		// registry is frozen.
		if (byId.containsKey(id))
			throw new IllegalStateException("Duplicate registration of " + id + " in " + key.location());
		Holder.Reference<T> holder = new Holder.Reference<>(this, ResourceKey.create(key, id), value);
		byId.put(id, holder);
		byValue.put(value, holder);
		return holder;
	}

	/**
	 * Gives null for an unknown id in every registry; Minecraft's block, item and fluid registries
	 * give their default entry instead.
	 */
	public T get(ResourceLocation id) {
		Holder.Reference<T> holder = byId.get(id);
		return holder == null ? null : holder.value();
	}

	public ResourceLocation getKey(T value) {
		Holder.Reference<T> holder = byValue.get(value);
		return holder == null ? null : holder.key().location();
	}

	public boolean containsKey(ResourceLocation id) {
		return byId.containsKey(id);
	}

	public Set<ResourceLocation> keySet() {
		return Collections.unmodifiableSet(byId.keySet());
	}

	@Override
	public Iterator<T> iterator() {
		return byId.values().stream().map(Holder.Reference::value).iterator();
	}

	public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
		return Optional.ofNullable(byId.get(id));
	}

	@Override
	public Holder.Reference<T> getOrThrow(ResourceKey<T> resourceKey) {
		return getHolder(resourceKey.location()).orElseThrow(() -> new IllegalStateException("Missing key in " + key.location() + ": " + resourceKey.location()));
	}

	public Holder<T> wrapAsHolder(T value) {
		Holder.Reference<T> holder = byValue.get(value);
		return holder == null ? Holder.direct(value) : holder;
	}

	public Codec<T> byNameCodec() {
		return json -> holderByNameCodec().decode(json).value();
	}

	public Codec<Holder<T>> holderByNameCodec() {
		return json -> {
			ResourceLocation id = ResourceLocation.CODEC.decode(json);
			return getHolder(id).orElseThrow(() -> new JsonParseException("Unknown registry key in " + key.location() + ": " + id));
		};
	}

	/**
	 * Ids in the tag, read once from every data/<namespace>/tags/<registry path>/<path>.json on
	 * the classpath; "#" entries pull in other tags.
	 */
	public Set<ResourceLocation> getTagIds(TagKey<T> tag) {
		Set<ResourceLocation> ids = tags.get(tag.location());
		if (ids == null) {
			ids = readTag(tag.location(), new HashSet<>());
			tags.put(tag.location(), ids);
		}
		return ids;
	}

	private Set<ResourceLocation> readTag(ResourceLocation tag, Set<ResourceLocation> visiting) {
		Set<ResourceLocation> ids = new HashSet<>();
		if (!visiting.add(tag))
			return ids;
		String path = "data/" + tag.getNamespace() + "/tags/" + key.location().getPath() + "/" + tag.getPath() + ".json";
		try {
			Enumeration<URL> files = Registry.class.getClassLoader().getResources(path);
			while (files.hasMoreElements()) {
				try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
					// Files are merged with "replace" and "required" ignored; in Minecraft
					// "replace": true drops earlier entries, and a missing required id drops the
					// tag.
					for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
						String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
						if (entry.startsWith("#"))
							ids.addAll(readTag(ResourceLocation.parse(entry.substring(1)), visiting));
						else
							ids.add(ResourceLocation.parse(entry));
					}
				}
			}
		} catch (IOException exception) {
			throw new JsonParseException("Cannot read tag " + path, exception);
		}
		return Collections.unmodifiableSet(ids);
	}
}
