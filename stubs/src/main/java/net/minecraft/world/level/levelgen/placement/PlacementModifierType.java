// Stand-in for Minecraft's PlacementModifierType (stubs/): names the codec of a placement modifier; the vanilla ones register at bootstrap.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

@FunctionalInterface
public interface PlacementModifierType<P extends PlacementModifier> {
	/**
	 * Only these four vanilla modifier types are registered in this stub, so decoding any other
	 * vanilla type name fails, unlike in Minecraft.
	 */
	PlacementModifierType<CountPlacement> COUNT = register("count", CountPlacement.CODEC);
	PlacementModifierType<InSquarePlacement> IN_SQUARE = register("in_square", InSquarePlacement.CODEC);
	PlacementModifierType<HeightRangePlacement> HEIGHT_RANGE = register("height_range", HeightRangePlacement.CODEC);
	PlacementModifierType<BiomeFilter> BIOME_FILTER = register("biome", BiomeFilter.CODEC);

	MapCodec<P> codec();

	private static <P extends PlacementModifier> PlacementModifierType<P> register(String name, MapCodec<P> codec) {
		PlacementModifierType<P> type = () -> codec;
		BuiltInRegistries.PLACEMENT_MODIFIER_TYPE.register(ResourceLocation.withDefaultNamespace(name), type);
		return type;
	}
}
