// Stand-in for Minecraft's CountPlacement (stubs/): repeats the position a sampled number of times.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.MapCodec;

import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;

public class CountPlacement extends PlacementModifier {
	/**
	 * Accepts any count provider, unlike Minecraft's codec, which limits the count to 0 through
	 * 256.
	 */
	public static final MapCodec<CountPlacement> CODEC = IntProvider.CODEC.fieldOf("count").xmap(CountPlacement::new, placement -> placement.count);
	private final IntProvider count;

	public CountPlacement(IntProvider count) {
		this.count = count;
	}

	@Override
	public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos) {
		return IntStream.range(0, count.sample(random)).mapToObj(index -> pos);
	}

	@Override
	public PlacementModifierType<?> type() {
		return PlacementModifierType.COUNT;
	}
}
