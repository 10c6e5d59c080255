// Stand-in for Minecraft's Feature (stubs/): places blocks from a configuration; the no-op feature backs the stand-in's vanilla entries.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
	public static final Feature<NoneFeatureConfiguration> NO_OP = register("no_op", new Feature<>(NoneFeatureConfiguration.CODEC) {
		@Override
		public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
			return true;
		}
	});
	private final MapCodec<ConfiguredFeature<FC, Feature<FC>>> configuredCodec;

	public Feature(Codec<FC> codec) {
		this.configuredCodec = codec.fieldOf("config").xmap(config -> new ConfiguredFeature<>(this, config), ConfiguredFeature::config);
	}

	private static <C extends FeatureConfiguration> Feature<C> register(String name, Feature<C> feature) {
		BuiltInRegistries.FEATURE.register(ResourceLocation.withDefaultNamespace(name), feature);
		return feature;
	}

	public MapCodec<ConfiguredFeature<FC, Feature<FC>>> configuredCodec() {
		return configuredCodec;
	}

	public abstract boolean place(FeaturePlaceContext<FC> context);
}
