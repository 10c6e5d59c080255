// Stand-in for NeoForge's DeferredHolder (stubs/): a registry entry looked up by its key once the registry is filled.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
	private final ResourceKey<? extends Registry<R>> registryKey;
	private final ResourceKey<R> key;

	public DeferredHolder(ResourceKey<? extends Registry<R>> registryKey, ResourceKey<R> key) {
		this.registryKey = registryKey;
		this.key = key;
	}

	/**
	 * Throws until the entry is registered.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public T get() {
		R value = RegistryAccess.INSTANCE.<R>registryOrThrow(registryKey).get(key.location());
		if (value == null)
			throw new NullPointerException("Trying to access unbound value: " + key);
		return (T) value;
	}

	public ResourceLocation getId() {
		return key.location();
	}

	public ResourceKey<R> getKey() {
		return key;
	}

	public boolean isBound() {
		return RegistryAccess.INSTANCE.<R>registryOrThrow(registryKey).containsKey(key.location());
	}
}
