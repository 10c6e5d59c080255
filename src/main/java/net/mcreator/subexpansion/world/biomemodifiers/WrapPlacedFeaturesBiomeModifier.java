/*
 * Biome modifier that, in the MODIFY phase, rewrites placed features in chosen generation steps of
 * selected biomes. Each listed feature that matches a rule is replaced in place by a direct holder
 * whose placement list gains a DenyLocalOrSurfaceBiomeTagsPlacement built from the rule's blocked
 * biome conditions. Rules are tried in list order, and the first match decides. Unlike the add and
 * remove modifiers, this one has no config key gate. CODEC decodes the rules and optional steps,
 * and codec() returns the serializer registered in SubExpansionBiomeModifierSerializers.
 */
package net.mcreator.subexpansion.world.biomemodifiers;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.mcreator.subexpansion.SpeleothemPlacementModifiers;
import net.mcreator.subexpansion.init.SubExpansionBiomeModifierSerializers;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.neoforged.neoforge.common.world.BiomeGenerationSettingsBuilder;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;

public record WrapPlacedFeaturesBiomeModifier(HolderSet<Biome> biomes, List<WrapPlacedFeaturesBiomeModifier.FeatureRule> rules,
		Set<GenerationStep.Decoration> steps) implements BiomeModifier {
	/**
	 * Reads and writes each step by its serialized enum name through StringRepresentable.
	 */
	private static final Codec<GenerationStep.Decoration> DECORATION_CODEC = StringRepresentable
			.fromEnum(GenerationStep.Decoration::values);

	// An empty or missing "steps" list means every generation step
	public static final MapCodec<WrapPlacedFeaturesBiomeModifier> CODEC = RecordCodecBuilder
			.mapCodec(builder -> builder.group(Biome.LIST_CODEC.fieldOf("biomes").forGetter(WrapPlacedFeaturesBiomeModifier::biomes),
					FeatureRule.CODEC.listOf().fieldOf("rules").forGetter(WrapPlacedFeaturesBiomeModifier::rules),
					DECORATION_CODEC.listOf().optionalFieldOf("steps", List.of()).forGetter(modifier -> List.copyOf(modifier.steps())))
					.apply(builder, (biomes, rules, steps) -> new WrapPlacedFeaturesBiomeModifier(biomes, List.copyOf(rules),
							steps.isEmpty() ? EnumSet.allOf(GenerationStep.Decoration.class) : EnumSet.copyOf(steps))));

	@Override
	public void modify(Holder<Biome> biome, BiomeModifier.Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
		// Features are rewritten only in MODIFY, which runs after ADD, so features that add
		// modifiers placed in these steps can also be wrapped.
		if (phase != BiomeModifier.Phase.MODIFY || !this.biomes.contains(biome))
			return;
		BiomeGenerationSettingsBuilder generationSettings = builder.getGenerationSettings();
		for (GenerationStep.Decoration step : this.steps) {
			List<Holder<PlacedFeature>> features = generationSettings.getFeatures(step);
			// Indexed set keeps the list length and each feature's position, so generation order
			// within the step does not change.
			for (int i = 0; i < features.size(); i++) {
				// A feature that matches no rule is left as it is.
				FeatureRule rule = findRule(features.get(i));
				if (rule != null) {
					features.set(i, rule.wrap(features.get(i)));
				}
			}
		}
	}

	/**
	 * Returns the first rule in list order whose matches accepts the feature, or null when no rule
	 * does.
	 */
	private FeatureRule findRule(Holder<PlacedFeature> feature) {
		for (FeatureRule rule : this.rules) {
			if (rule.matches(feature))
				return rule;
		}
		return null;
	}

	@Override
	public MapCodec<? extends BiomeModifier> codec() {
		return SubExpansionBiomeModifierSerializers.WRAP_PLACED_FEATURES.get();
	}

	/**
	 * Pairs one placed feature with the biome tag conditions whose biomes should not receive it.
	 */
	public record FeatureRule(Holder<PlacedFeature> feature,
			List<SpeleothemPlacementModifiers.BiomeTagCondition> blockedBiomes) {
		public static final Codec<FeatureRule> CODEC = RecordCodecBuilder.create(builder -> builder
				.group(PlacedFeature.CODEC.fieldOf("feature").forGetter(FeatureRule::feature),
						SpeleothemPlacementModifiers.BiomeTagCondition.CODEC.listOf().fieldOf("blocked_biomes").forGetter(FeatureRule::blockedBiomes))
				.apply(builder, (feature, blockedBiomes) -> new FeatureRule(feature, List.copyOf(blockedBiomes))));

		// Compares by registry id when both holders have one, otherwise by value
		public boolean matches(Holder<PlacedFeature> other) {
			// If either holder is a direct holder with no key, the comparison falls back to
			// equality of the PlacedFeature values. A feature already wrapped by wrap is such a
			// direct holder.
			Optional<ResourceLocation> thisId = id(this.feature);
			Optional<ResourceLocation> otherId = id(other);
			if (thisId.isPresent() && otherId.isPresent())
				return thisId.get().equals(otherId.get());
			return this.feature.value().equals(other.value());
		}

		// Appends the biome deny placement once; already wrapped features are returned unchanged
		public Holder<PlacedFeature> wrap(Holder<PlacedFeature> original) {
			// If any placement modifier is already a DenyLocalOrSurfaceBiomeTagsPlacement, nothing
			// is added, so running the modifier again or overlapping rules do not stack denies.
			if (original.value().placement().stream().anyMatch(SpeleothemPlacementModifiers.DenyLocalOrSurfaceBiomeTagsPlacement.class::isInstance))
				return original;
			List<PlacementModifier> placement = new ArrayList<>(original.value().placement());
			placement.add(new SpeleothemPlacementModifiers.DenyLocalOrSurfaceBiomeTagsPlacement(this.blockedBiomes));
			// The result is an unregistered direct holder that keeps the original configured
			// feature. It carries no registry key from the original, so later id-based lookups
			// cannot find it by name.
			return Holder.direct(new PlacedFeature(original.value().feature(), List.copyOf(placement)));
		}

		private Optional<ResourceLocation> id(Holder<PlacedFeature> holder) {
			return holder.unwrapKey().map(ResourceKey::location);
		}
	}
}
