// Stand-in for Minecraft's PlacedFeature (stubs/): a configured feature and the placement that finds its positions.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, List<PlacementModifier> placement) {
	public static final Codec<PlacedFeature> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance
			.group(ConfiguredFeature.CODEC.fieldOf("feature").forGetter(PlacedFeature::feature), PlacementModifier.CODEC.listOf().fieldOf("placement").forGetter(PlacedFeature::placement))
			.apply(instance, PlacedFeature::new));
	public static final Codec<Holder<PlacedFeature>> CODEC = RegistryFileCodec.create(Registries.PLACED_FEATURE, DIRECT_CODEC);
	public static final Codec<HolderSet<PlacedFeature>> LIST_CODEC = HolderSet.codec(Registries.PLACED_FEATURE);

	/**
	 * Runs the modifiers in order from the origin, then the feature at every position left; true
	 * when any placement succeeded.
	 */
	public boolean place(WorldGenLevel level, RandomSource random, BlockPos origin) {
		// Takes no chunk generator, unlike Minecraft's place, whose placement context also carries
		// one.
		PlacementContext context = new PlacementContext(level, Optional.of(this));
		Stream<BlockPos> positions = Stream.of(origin);
		for (PlacementModifier modifier : placement)
			positions = positions.flatMap(pos -> modifier.getPositions(context, random, pos));
		return positions.toList().stream().map(pos -> feature.value().place(level, random, pos)).reduce(false, Boolean::logicalOr);
	}
}
