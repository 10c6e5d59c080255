/*
 * Declares the mod's world generation features in a deferred register under the "sub_expansion"
 * namespace, one entry per feature with its factory. The entries become available only after
 * register attaches the deferred register to the given event bus.
 */
package net.mcreator.subexpansion.world.features;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.LargeDripstoneConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.neoforged.bus.api.IEventBus;

public final class BiomeBlockReplacementFeatureRegistry {
	/**
	 * The namespace here forms the first part of each feature id, such as
	 * sub_expansion:biome_block_replacement.
	 */
	public static final DeferredRegister<Feature<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.FEATURES, "sub_expansion");
	/**
	 * Typed as Feature<?>, so callers get no config type from this handle, unlike the entries
	 * typed with LargeDripstoneConfiguration or NoneFeatureConfiguration.
	 */
	public static final RegistryObject<Feature<?>> BIOME_BLOCK_REPLACEMENT = REGISTRY.register("biome_block_replacement", BiomeBlockReplacementFeature::new);
	public static final RegistryObject<Feature<?>> LAVA_FROSTED_EDGE = REGISTRY.register("lava_frosted_edge", LavaFrostedEdgeFeature::new);
	public static final RegistryObject<Feature<?>> GLACIER_REGION = REGISTRY.register("glacier_region", GlacierRegionFeature::new);
	public static final RegistryObject<Feature<LargeDripstoneConfiguration>> LARGE_ICE_PILLAR = REGISTRY.register("large_ice_pillar", LargeIcePillarFeature::new);
	public static final RegistryObject<Feature<NoneFeatureConfiguration>> FROZEN_PUDDLE = REGISTRY.register("frozen_puddle", FrozenPuddleFeature::new);
	public static final RegistryObject<Feature<NoneFeatureConfiguration>> FRIGID_GEYSER_FEATURE = REGISTRY.register("frigid_geyser_feature", FrigidGeyserFeature::new);
	public static final RegistryObject<Feature<NoneFeatureConfiguration>> STONE_STRIP = REGISTRY.register("stone_strip", StoneStripFeature::new);

	private BiomeBlockReplacementFeatureRegistry() {
	}

	/**
	 * Call this once with the mod event bus; until then, none of the RegistryObject fields can
	 * resolve.
	 */
	public static void register(IEventBus bus) {
		REGISTRY.register(bus);
	}
}
