/*
 * Keeps the old Forge registry names usable by aliasing them to vanilla built-in registries and to
 * a NeoForge registry key. All members are static and the private constructors stop instantiation.
 */
package net.minecraftforge.registries;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Compatibility wrapper for older Forge Registries.* namespace. Forwards to
 * current built-in and NeoForge-maintained registries.
 */
public final class ForgeRegistries {
    /**
     * Each field holds the same registry object as its BuiltInRegistries counterpart, so lookups
     * and registrations through either name see one set of entries.
     */
    public static final Registry<Block> BLOCKS = BuiltInRegistries.BLOCK;
    public static final Registry<Item> ITEMS = BuiltInRegistries.ITEM;
    public static final Registry<Feature<?>> FEATURES = BuiltInRegistries.FEATURE;
    public static final Registry<ParticleType<?>> PARTICLE_TYPES = BuiltInRegistries.PARTICLE_TYPE;
    public static final Registry<SoundEvent> SOUND_EVENTS = BuiltInRegistries.SOUND_EVENT;

    private ForgeRegistries() {
    }

    public static final class Keys {
        /**
         * The NeoForge key is reused unchanged, so it names the same biome modifier serializer
         * registry.
         */
        public static final ResourceKey<Registry<MapCodec<? extends BiomeModifier>>> BIOME_MODIFIER_SERIALIZERS = NeoForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS;

        private Keys() {
        }
    }
}
