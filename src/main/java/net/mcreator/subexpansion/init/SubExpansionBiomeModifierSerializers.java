/*
 * Registers the map codecs for three biome modifier types under the sub_expansion namespace. Biome
 * modifier data files name these types by id, and the codecs decode them into the matching
 * modifier classes. The entries, and the RegistryObject fields that point to them, exist only
 * after register has attached REGISTRY to an event bus.
 */
package net.mcreator.subexpansion.init;

import com.mojang.serialization.MapCodec;

import net.mcreator.subexpansion.world.biomemodifiers.ConditionalAddFeaturesBiomeModifier;
import net.mcreator.subexpansion.world.biomemodifiers.ConditionalRemoveFeaturesBiomeModifier;
import net.mcreator.subexpansion.world.biomemodifiers.WrapPlacedFeaturesBiomeModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.world.BiomeModifier;

public final class SubExpansionBiomeModifierSerializers {
	public static final DeferredRegister<MapCodec<? extends BiomeModifier>> REGISTRY = DeferredRegister.create(
			ForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, "sub_expansion"
	);

	/**
	 * Each supplier returns the class's existing static CODEC, so the registry entry and the class
	 * share one codec. The string is the type id that data files use, prefixed with sub_expansion.
	 */
	public static final RegistryObject<MapCodec<ConditionalAddFeaturesBiomeModifier>> CONDITIONAL_ADD_FEATURES = REGISTRY.register(
			"conditional_add_features", () -> ConditionalAddFeaturesBiomeModifier.CODEC
	);

	public static final RegistryObject<MapCodec<ConditionalRemoveFeaturesBiomeModifier>> CONDITIONAL_REMOVE_FEATURES = REGISTRY.register(
			"conditional_remove_features", () -> ConditionalRemoveFeaturesBiomeModifier.CODEC
	);

	public static final RegistryObject<MapCodec<WrapPlacedFeaturesBiomeModifier>> WRAP_PLACED_FEATURES = REGISTRY.register(
			"wrap_placed_features", () -> WrapPlacedFeaturesBiomeModifier.CODEC
	);

	/**
	 * Private constructor, since the class only holds static registrations.
	 */
	private SubExpansionBiomeModifierSerializers() {
	}

	public static void register(IEventBus bus) {
		REGISTRY.register(bus);
	}
}
