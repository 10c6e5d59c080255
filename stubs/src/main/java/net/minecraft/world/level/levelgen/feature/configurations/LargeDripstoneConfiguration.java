// Stand-in for Minecraft's LargeDripstoneConfiguration (stubs/): the settings of a large dripstone-like column.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.util.valueproviders.FloatProvider;
import net.minecraft.util.valueproviders.IntProvider;

public class LargeDripstoneConfiguration implements FeatureConfiguration {
	public static final Codec<LargeDripstoneConfiguration> CODEC = MapCodec.of(LargeDripstoneConfiguration::decode).codec();
	public final int floorToCeilingSearchRange;
	public final IntProvider columnRadius;
	public final FloatProvider heightScale;
	public final float maxColumnRadiusToCaveHeightRatio;
	public final FloatProvider stalactiteBluntness;
	public final FloatProvider stalagmiteBluntness;
	public final FloatProvider windSpeed;
	public final int minRadiusForWind;
	public final float minBluntnessForWind;

	public LargeDripstoneConfiguration(int floorToCeilingSearchRange, IntProvider columnRadius, FloatProvider heightScale, float maxColumnRadiusToCaveHeightRatio,
			FloatProvider stalactiteBluntness, FloatProvider stalagmiteBluntness, FloatProvider windSpeed, int minRadiusForWind, float minBluntnessForWind) {
		this.floorToCeilingSearchRange = floorToCeilingSearchRange;
		this.columnRadius = columnRadius;
		this.heightScale = heightScale;
		this.maxColumnRadiusToCaveHeightRatio = maxColumnRadiusToCaveHeightRatio;
		this.stalactiteBluntness = stalactiteBluntness;
		this.stalagmiteBluntness = stalagmiteBluntness;
		this.windSpeed = windSpeed;
		this.minRadiusForWind = minRadiusForWind;
		this.minBluntnessForWind = minBluntnessForWind;
	}

	/**
	 * Reads every field as required and checks no ranges, unlike Minecraft's codec, which bounds
	 * several of these values.
	 */
	private static LargeDripstoneConfiguration decode(JsonObject object) {
		return new LargeDripstoneConfiguration(Codec.INT.fieldOf("floor_to_ceiling_search_range").decode(object), IntProvider.CODEC.fieldOf("column_radius").decode(object),
				FloatProvider.CODEC.fieldOf("height_scale").decode(object), Codec.FLOAT.fieldOf("max_column_radius_to_cave_height_ratio").decode(object),
				FloatProvider.CODEC.fieldOf("stalactite_bluntness").decode(object), FloatProvider.CODEC.fieldOf("stalagmite_bluntness").decode(object),
				FloatProvider.CODEC.fieldOf("wind_speed").decode(object), Codec.INT.fieldOf("min_radius_for_wind").decode(object),
				Codec.FLOAT.fieldOf("min_bluntness_for_wind").decode(object));
	}
}
