// Stand-in for Minecraft's HolderSet (stubs/): a tag or a list of entries, decoded from "#tag", "id" or ["id", ...].
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
	boolean contains(Holder<T> holder);

	List<Holder<T>> contents();

	@Override
	default Iterator<Holder<T>> iterator() {
		return contents().iterator();
	}

	static <T> HolderSet<T> direct(List<? extends Holder<T>> holders) {
		List<Holder<T>> contents = List.copyOf(holders);
		return new HolderSet<>() {
			@Override
			public boolean contains(Holder<T> holder) {
				return contents.contains(holder);
			}

			@Override
			public List<Holder<T>> contents() {
				return contents;
			}
		};
	}

	static <T> HolderSet<T> tag(Registry<T> registry, TagKey<T> tag) {
		return new HolderSet<>() {
			@Override
			public boolean contains(Holder<T> holder) {
				return holder.is(tag);
			}

			@Override
			public List<Holder<T>> contents() {
				List<Holder<T>> contents = new ArrayList<>();
				// An id with no registered entry is skipped here, where Minecraft fails to load a
				// tag that names a missing required entry.
				for (ResourceLocation id : registry.getTagIds(tag))
					registry.getHolder(id).ifPresent(contents::add);
				return contents;
			}
		};
	}

	/**
	 * Reads a holder set of the given registry: "#namespace:tag", one id, or a list of ids.
	 */
	static <T> Codec<HolderSet<T>> codec(ResourceKey<? extends Registry<T>> registryKey) {
		return json -> {
			Registry<T> registry = RegistryAccess.INSTANCE.registryOrThrow(registryKey);
			if (json.isJsonPrimitive() && json.getAsString().startsWith("#"))
				return tag(registry, TagKey.create(registryKey, ResourceLocation.parse(json.getAsString().substring(1))));
			if (json.isJsonArray())
				return direct(registry.holderByNameCodec().listOf().decode(json));
			return direct(List.of(registry.holderByNameCodec().decode(json)));
		};
	}
}
