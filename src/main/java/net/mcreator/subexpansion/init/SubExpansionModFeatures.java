/*
 * Registers the mod's three world-generation feature types with the Forge feature registry under
 * the sub_expansion namespace, each created lazily by its constructor reference.
 */
package net.mcreator.subexpansion.init;

import net.mcreator.subexpansion.world.features.CobbledDeepslateFeature;
import net.mcreator.subexpansion.world.features.CobblestoneFeature;
import net.mcreator.subexpansion.world.features.PuddleFeatureFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SubExpansionModFeatures {
	/**
	 * Declaring the type as Feature<?> lets features with different configuration types share one
	 * register.
	 */
	public static final DeferredRegister<Feature<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.FEATURES, "sub_expansion");
	public static final RegistryObject<Feature<?>> COBBLESTONE = REGISTRY.register("cobblestone", CobblestoneFeature::new);
	public static final RegistryObject<Feature<?>> PUDDLE_FEATURE = REGISTRY.register("puddle_feature", PuddleFeatureFeature::new);
	public static final RegistryObject<Feature<?>> COBBLED_DEEPSLATE = REGISTRY.register("cobbled_deepslate", CobbledDeepslateFeature::new);
}
