// Stand-in for Minecraft's HeightRangePlacement (stubs/): a uniform height between two absolute anchors.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public class HeightRangePlacement extends PlacementModifier {
	/**
	 * Reads {"height": {"type": "minecraft:uniform", "min_inclusive": {"absolute": y}, "max_inclusive": {"absolute": y}}}.
	 */
	public static final MapCodec<HeightRangePlacement> CODEC = MapCodec.of(object -> {
		JsonObject height = object.getAsJsonObject("height");
		// Only absolute anchors and uniform heights are read here, where Minecraft's codec accepts
		// any height provider and any vertical anchor.
		if (!"minecraft:uniform".equals(height.get("type").getAsString()))
			throw new JsonParseException("Only uniform heights are known: " + height);
		return new HeightRangePlacement(height.getAsJsonObject("min_inclusive").get("absolute").getAsInt(), height.getAsJsonObject("max_inclusive").get("absolute").getAsInt());
	});
	private final int minInclusive;
	private final int maxInclusive;

	public HeightRangePlacement(int minInclusive, int maxInclusive) {
		this.minInclusive = minInclusive;
		this.maxInclusive = maxInclusive;
	}

	@Override
	public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos) {
		return Stream.of(pos.atY(minInclusive + random.nextInt(maxInclusive - minInclusive + 1)));
	}

	@Override
	public PlacementModifierType<?> type() {
		return PlacementModifierType.HEIGHT_RANGE;
	}
}
