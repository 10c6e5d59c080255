// Stand-in for Minecraft's BiomeFilter (stubs/): keeps a position only where its biome lists the placed feature being placed.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;

public class BiomeFilter extends PlacementModifier {
	public static final MapCodec<BiomeFilter> CODEC = MapCodec.of(object -> new BiomeFilter());

	/**
	 * Placed features compare by value, so a copy made for one biome is listed only there.
	 */
	@Override
	public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos) {
		PlacedFeature placed = context.topFeature().orElseThrow(() -> new IllegalStateException("Biome check outside a placed feature"));
		Biome biome = context.getLevel().getBiome(pos).value();
		for (GenerationStep.Decoration step : GenerationStep.Decoration.values()) {
			if (biome.getFeatures(step).stream().anyMatch(feature -> feature.value().equals(placed)))
				return Stream.of(pos);
		}
		return Stream.empty();
	}

	@Override
	public PlacementModifierType<?> type() {
		return PlacementModifierType.BIOME_FILTER;
	}
}
