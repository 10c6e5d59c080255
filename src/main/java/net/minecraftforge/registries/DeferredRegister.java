package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

/**
 * Compatibility wrapper for the older Forge DeferredRegister. Forwards to the NeoForge
 * DeferredRegister, which creates the entries when the mod bus fires the registry's event.
 */
public final class DeferredRegister<T> {
    private final net.neoforged.neoforge.registries.DeferredRegister<T> register;

    private DeferredRegister(net.neoforged.neoforge.registries.DeferredRegister<T> register) {
        this.register = register;
    }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String modid) {
        return new DeferredRegister<>(net.neoforged.neoforge.registries.DeferredRegister.create(registry, modid));
    }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modid) {
        return new DeferredRegister<>(net.neoforged.neoforge.registries.DeferredRegister.create(key, modid));
    }

    /**
     * The supplier runs only when the registry fills, so it may read entries registered earlier.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        return new RegistryObject<>(register.register(name, supplier));
    }

    /**
     * Must receive the mod event bus, or none of the entries are ever created.
     */
    public void register(IEventBus bus) {
        register.register(bus);
    }
}
