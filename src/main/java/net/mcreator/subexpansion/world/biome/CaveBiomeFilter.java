/*
 * Decides which biome a cave position gets: a cave biome is swapped for the surface biome above it
 * when that surface biome is in a blacklist tag named after the cave biome. filter builds the tag
 * name from the underground biome's registry id. findMatchingSurfaceBiome then samples the climate
 * at fixed quart heights over the same column and returns the first biome in the tag. With no
 * registry key or no match, the underground biome is kept.
 */
package net.mcreator.subexpansion.world.biome;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;

public final class CaveBiomeFilter {
	// Quart Y levels sampled to find the biome above a cave biome
	private static final int[] SURFACE_SAMPLE_Y_LEVELS = {48, 32, 24};

	private CaveBiomeFilter() {
	}

	// Replaces a cave biome with the surface biome above it when that surface biome is in the cave biome's blacklist tag
	public static Holder<Biome> filter(Climate.ParameterList<Holder<Biome>> parameters,
			Holder<Biome> undergroundBiome, int quartX, int quartY, int quartZ, Climate.Sampler sampler) {
		// A holder with no registry key yields null here, so no sampling is done and the biome
		// passes through unchanged.
		TagKey<Biome> blockedSurfaceBiomes = surfaceRestrictionTag(undergroundBiome);
		if (blockedSurfaceBiomes == null)
			return undergroundBiome;
		// Only the x and z of the position reach the sampler; the heights come from
		// SURFACE_SAMPLE_Y_LEVELS.
		Holder<Biome> surfaceBiome = findMatchingSurfaceBiome(parameters, sampler, quartX, quartZ,
				blockedSurfaceBiomes);
		return surfaceBiome != null ? surfaceBiome : undergroundBiome;
	}

	private static Holder<Biome> findMatchingSurfaceBiome(Climate.ParameterList<Holder<Biome>> parameters,
			Climate.Sampler sampler, int quartX, int quartZ, TagKey<Biome> surfaceBiomes) {
		// Levels are tried in array order, 48 then 32 then 24, so the highest matching sample
		// wins.
		for (int quartY : SURFACE_SAMPLE_Y_LEVELS) {
			Holder<Biome> sampledBiome = parameters.findValue(sampler.sample(quartX, quartY, quartZ));
			if (sampledBiome != null && sampledBiome.is(surfaceBiomes))
				return sampledBiome;
		}
		return null;
	}

	private static TagKey<Biome> tag(String path) {
		return TagKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("sub_expansion", path));
	}

	private static TagKey<Biome> surfaceRestrictionTag(Holder<Biome> undergroundBiome) {
		ResourceKey<Biome> biomeKey = undergroundBiome.unwrapKey().orElse(null);
		if (biomeKey == null)
			return null;
		ResourceLocation biomeId = biomeKey.location();
		// For example, minecraft:lush_caves maps to the tag
		// sub_expansion:cave_biome_blacklist_surface/minecraft/lush_caves.
		return tag("cave_biome_blacklist_surface/" + biomeId.getNamespace() + "/" + biomeId.getPath());
	}
}
