// Stand-in for Minecraft's RegistryFileCodec (stubs/): an entry named by id, or written out inline.
package net.minecraft.resources;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;

public final class RegistryFileCodec {
	private RegistryFileCodec() {
	}

	public static <T> Codec<Holder<T>> create(ResourceKey<? extends Registry<T>> registryKey, Codec<T> directCodec) {
		return json -> json.isJsonObject() ? Holder.direct(directCodec.decode(json)) : RegistryAccess.INSTANCE.<T>registryOrThrow(registryKey).holderByNameCodec().decode(json);
	}
}
