package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * Compatibility wrapper for the older Forge RegistryObject. Forwards to the NeoForge
 * DeferredHolder; get() throws until the entry is registered.
 */
public final class RegistryObject<T> implements Supplier<T> {
    private final DeferredHolder<? super T, T> holder;

    RegistryObject(DeferredHolder<? super T, T> holder) {
        this.holder = holder;
    }

    @Override
    public T get() {
        return holder.get();
    }

    /**
     * Known before registration, since it is built from the mod id and the name.
     */
    public ResourceLocation getId() {
        return holder.getId();
    }

    /**
     * Interned, so keys can be compared with ==.
     */
    @SuppressWarnings("unchecked")
    public ResourceKey<T> getKey() {
        return (ResourceKey<T>) holder.getKey();
    }

    public boolean isPresent() {
        return holder.isBound();
    }
}
