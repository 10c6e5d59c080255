// Stand-in for Minecraft's NoneFeatureConfiguration (stubs/): no settings; decodes from {}.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

public final class NoneFeatureConfiguration implements FeatureConfiguration {
	public static final NoneFeatureConfiguration INSTANCE = new NoneFeatureConfiguration();
	public static final Codec<NoneFeatureConfiguration> CODEC = json -> INSTANCE;

	private NoneFeatureConfiguration() {
	}
}
