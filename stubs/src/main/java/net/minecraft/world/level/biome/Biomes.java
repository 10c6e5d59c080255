// Stand-in for Minecraft's Biomes (stubs/): a few vanilla biomes; each overworld one lists the vanilla ores as plain named entries, the nether ones keep their ambient particles.
package net.minecraft.world.level.biome;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class Biomes {
	public static final ResourceKey<Biome> PLAINS = key("plains");
	public static final ResourceKey<Biome> DESERT = key("desert");
	public static final ResourceKey<Biome> SNOWY_PLAINS = key("snowy_plains");
	public static final ResourceKey<Biome> SNOWY_TAIGA = key("snowy_taiga");
	public static final ResourceKey<Biome> LUSH_CAVES = key("lush_caves");
	public static final ResourceKey<Biome> DRIPSTONE_CAVES = key("dripstone_caves");
	public static final ResourceKey<Biome> BASALT_DELTAS = key("basalt_deltas");
	public static final ResourceKey<Biome> SOUL_SAND_VALLEY = key("soul_sand_valley");
	private static final List<String> VANILLA_ORES = List.of("ore_dirt", "ore_gravel", "ore_granite_upper", "ore_granite_lower", "ore_diorite_upper", "ore_diorite_lower",
			"ore_andesite_upper", "ore_andesite_lower", "ore_tuff", "ore_coal_upper", "ore_coal_lower", "ore_iron_upper", "ore_iron_middle", "ore_iron_small", "ore_gold",
			"ore_gold_lower", "ore_gold_extra", "ore_redstone", "ore_redstone_lower", "ore_diamond", "ore_diamond_large", "ore_diamond_buried", "ore_lapis", "ore_lapis_buried",
			"ore_copper", "ore_copper_large", "ore_emerald");

	private Biomes() {
	}

	private static ResourceKey<Biome> key(String name) {
		return ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(name));
	}

	/**
	 * Registers the vanilla ores as no-op features placed once at a random spot of the chunk
	 * below y 64, and the biomes that list them.
	 */
	public static void bootstrap() {
		Registry<PlacedFeature> placedFeatures = RegistryAccess.INSTANCE.registryOrThrow(Registries.PLACED_FEATURE);
		Holder<ConfiguredFeature<?, ?>> noOp = Holder.direct(new ConfiguredFeature<>(Feature.NO_OP, NoneFeatureConfiguration.INSTANCE));
		for (String ore : VANILLA_ORES)
			placedFeatures.register(ResourceLocation.withDefaultNamespace(ore), new PlacedFeature(noOp, List.of(new InSquarePlacement(), new HeightRangePlacement(-64, 64))));
		Registry<Biome> biomes = RegistryAccess.INSTANCE.registryOrThrow(Registries.BIOME);
		for (ResourceKey<Biome> key : List.of(PLAINS, DESERT, SNOWY_PLAINS, SNOWY_TAIGA, LUSH_CAVES, DRIPSTONE_CAVES)) {
			Biome biome = new Biome(key == SNOWY_PLAINS || key == SNOWY_TAIGA ? 4020182 : 4159204, Optional.empty());
			// Only the ore step is filled; Minecraft's biomes fill most decoration steps.
			for (String ore : VANILLA_ORES)
				biome.getFeatures(GenerationStep.Decoration.UNDERGROUND_ORES).add(placedFeatures.getHolder(ResourceLocation.withDefaultNamespace(ore)).orElseThrow());
			biomes.register(key.location(), biome);
		}
		// The nether biomes list no features here.
		biomes.register(BASALT_DELTAS.location(), new Biome(4159204, Optional.of(new AmbientParticleSettings(ParticleTypes.WHITE_ASH, 0.118093334F))));
		biomes.register(SOUL_SAND_VALLEY.location(), new Biome(4159204, Optional.of(new AmbientParticleSettings(ParticleTypes.ASH, 0.00625F))));
	}
}
