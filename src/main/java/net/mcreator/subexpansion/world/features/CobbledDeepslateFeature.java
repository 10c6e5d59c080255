/*
 * Generates a small patch of cobbled deepslate by handing CobblestoneFeature.placePatch the
 * deepslate ore-replaceable tag and the cobbled deepslate state, after checking its own config
 * toggle.
 */
package net.mcreator.subexpansion.world.features;

import net.mcreator.subexpansion.SubExpansionModConfig;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * The deepslate twin of CobblestoneFeature: a small ragged patch of cobbled deepslate.
 */
public class CobbledDeepslateFeature extends Feature<NoneFeatureConfiguration> {
	public CobbledDeepslateFeature() {
		super(NoneFeatureConfiguration.CODEC);
	}

	@Override
	public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		// When the config check fails, nothing is read or written and the feature reports nothing
		// placed.
		if (!SubExpansionModConfig.isRegularWorldgenFeatureEnabled(SubExpansionModConfig.COMMON.enableCobbledDeepslatePatches))
			return false;
		// Only blocks in the deepslate ore-replaceable tag change, so air and other blocks inside
		// the ball are left as they are.
		return CobblestoneFeature.placePatch(context, BlockTags.DEEPSLATE_ORE_REPLACEABLES, Blocks.COBBLED_DEEPSLATE.defaultBlockState());
	}
}
