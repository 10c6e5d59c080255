/*
 * Defines and registers four placement modifier types in the "sub_expansion" namespace, which
 * worldgen uses to filter or repeat candidate feature positions. Callers must pass the mod event
 * bus to register; each modifier's type() resolves its RegistryObject and depends on that
 * registration. The density modifier uses config switches and a chance roll, then emits the same
 * position a config-driven number of times. The max-Y filter compares height against a per-variant
 * config value. The two biome filters check the biome at the top of the generated surface column,
 * and the deny filter also checks the biome at the position itself.
 */
package net.mcreator.subexpansion;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.neoforged.bus.api.IEventBus;

public final class SpeleothemPlacementModifiers {
    private SpeleothemPlacementModifiers() {
    }

    /**
     * Deferred register for placement modifier types; entries are only created once it is attached
     * to the bus in register.
     */
    public static final DeferredRegister<PlacementModifierType<?>> PLACEMENTS =
            DeferredRegister.create(Registries.PLACEMENT_MODIFIER_TYPE, "sub_expansion");
    /**
     * PlacementModifierType has a single method returning the codec, so the inner lambda is the
     * type itself and the outer one is the registry supplier.
     */
    public static final RegistryObject<PlacementModifierType<SpeleothemDensityPlacement>> SPELEOTHEM_DENSITY =
            PLACEMENTS.register(
                    "speleothem_density",
                    () -> () -> SpeleothemDensityPlacement.CODEC);
    public static final RegistryObject<PlacementModifierType<SpeleothemMaxYPlacement>> SPELEOTHEM_MAX_Y =
            PLACEMENTS.register(
                    "speleothem_max_y",
                    () -> () -> SpeleothemMaxYPlacement.CODEC);
    public static final RegistryObject<PlacementModifierType<SurfaceBiomeTagPlacement>> SURFACE_BIOME_TAG =
            PLACEMENTS.register(
                    "surface_biome_tag",
                    () -> () -> SurfaceBiomeTagPlacement.CODEC);
    public static final RegistryObject<PlacementModifierType<DenyLocalOrSurfaceBiomeTagsPlacement>> DENY_LOCAL_OR_SURFACE_BIOME_TAGS =
            PLACEMENTS.register(
                    "deny_local_or_surface_biome_tags",
                    () -> () -> DenyLocalOrSurfaceBiomeTagsPlacement.CODEC);

    /**
     * Must run during mod setup; until it does, the RegistryObjects above stay unfilled and every
     * type() call below depends on them.
     */
    public static void register(IEventBus bus) {
        PLACEMENTS.register(bus);
    }

    /**
     * Repeats its input position zero or more times, using the chance and density settings looked
     * up by the variant string from JSON.
     */
    public static final class SpeleothemDensityPlacement extends PlacementModifier {
        public static final MapCodec<SpeleothemDensityPlacement> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.STRING.fieldOf("variant").forGetter(SpeleothemDensityPlacement::variant)
        ).apply(instance, SpeleothemDensityPlacement::new));
        private final String variant;

        public SpeleothemDensityPlacement(String variant) {
            this.variant = variant;
        }

        public String variant() {
            return variant;
        }

        /**
         * The checks run in order: the global speleothem switch, then a chance roll, then the
         * density value; the first check that fails yields no positions.
         */
        public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos) {
            if (!SubExpansionModConfig.isSpeleothemFeatureEnabled()) {
                return Stream.empty();
            }

            if (!SubExpansionModConfig.rollChance(random, SubExpansionModConfig.getSpeleothemSpawnChance(variant))) {
                return Stream.empty();
            }

            double densityMultiplier = SubExpansionModConfig.getSpeleothemDensityMultiplier(variant);
            if (densityMultiplier <= 0) {
                return Stream.empty();
            }

            // The whole part of the multiplier gives guaranteed copies and the fraction is the
            // chance of one more: 2.3 gives 2 copies, or 3 with probability 0.3, while 0.4 gives 0
            // or 1.
            int copies = (int) densityMultiplier;
            if (random.nextDouble() < densityMultiplier - copies) {
                copies++;
            }

            // Reached with zero when the multiplier is below 1 and the fractional roll fails.
            if (copies <= 0) {
                return Stream.empty();
            }

            // For a mutable position, immutable() returns a copy, so later changes to the caller's
            // cursor can't shift the emitted copies; each copy is the same spot.
            BlockPos immutablePos = pos.immutable();
            return IntStream.range(0, copies).mapToObj(index -> immutablePos);
        }

        public PlacementModifierType<?> type() {
            return SPELEOTHEM_DENSITY.get();
        }
    }

    /**
     * Passes the position through unchanged or drops it, using a per-variant ceiling read from
     * config on every call.
     */
    public static final class SpeleothemMaxYPlacement extends PlacementModifier {
        public static final MapCodec<SpeleothemMaxYPlacement> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.STRING.fieldOf("variant").forGetter(SpeleothemMaxYPlacement::variant)
        ).apply(instance, SpeleothemMaxYPlacement::new));
        private final String variant;

        public SpeleothemMaxYPlacement(String variant) {
            this.variant = variant;
        }

        public String variant() {
            return variant;
        }

        public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos) {
            // The ceiling is inclusive: with a max Y of 40, a position at Y 40 passes and one at Y
            // 41 is dropped.
            return pos.getY() <= SubExpansionModConfig.getSpeleothemMaxY(variant) ? Stream.of(pos) : Stream.empty();
        }

        public PlacementModifierType<?> type() {
            return SPELEOTHEM_MAX_Y.get();
        }
    }

    public static final class SurfaceBiomeTagPlacement extends PlacementModifier {
        public static final MapCodec<SurfaceBiomeTagPlacement> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                ResourceLocation.CODEC.fieldOf("biome_tag").forGetter(SurfaceBiomeTagPlacement::biomeTagId)
        ).apply(instance, SurfaceBiomeTagPlacement::new));
        private final ResourceLocation biomeTagId;
        /**
         * Built once from the decoded id so getPositions doesn't recreate it per position.
         */
        private final TagKey<Biome> biomeTag;

        public SurfaceBiomeTagPlacement(ResourceLocation biomeTagId) {
            this.biomeTagId = biomeTagId;
            this.biomeTag = TagKey.create(Registries.BIOME, biomeTagId);
        }

        public ResourceLocation biomeTagId() {
            return biomeTagId;
        }

        public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos) {
            // The height comes from the worldgen surface heightmap for this column, so the biome
            // test uses the surface biome above the feature, not the biome at the feature itself.
            int surfaceY = context.getHeight(Heightmap.Types.WORLD_SURFACE_WG, pos.getX(), pos.getZ());
            BlockPos surfacePos = new BlockPos(pos.getX(), surfaceY, pos.getZ());
            // The original position is emitted, not surfacePos; only the biome lookup moves to the
            // surface.
            return context.getLevel().getBiome(surfacePos).is(biomeTag) ? Stream.of(pos) : Stream.empty();
        }

        public PlacementModifierType<?> type() {
            return SURFACE_BIOME_TAG.get();
        }
    }

    /**
     * Pairs a biome tag id with a config key; when "config_key" is absent from JSON it decodes as
     * the literal "always".
     */
    public record BiomeTagCondition(ResourceLocation biomeTag, String configKey) {
        public static final Codec<BiomeTagCondition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                ResourceLocation.CODEC.fieldOf("biome_tag").forGetter(BiomeTagCondition::biomeTag),
                Codec.STRING.optionalFieldOf("config_key", "always").forGetter(BiomeTagCondition::configKey)
        ).apply(instance, BiomeTagCondition::new));

        public TagKey<Biome> biomeTagKey() {
            return TagKey.create(Registries.BIOME, biomeTag);
        }

        /**
         * Consults the config on each call, so a config change affects later placements without
         * re-decoding.
         */
        public boolean isEnabled() {
            return SubExpansionModConfig.isBiomeModifierEnabled(configKey);
        }
    }

    /**
     * Drops a position when an enabled blocked tag matches either its own biome or the biome at
     * the top of its column; an empty list never blocks anything.
     */
    public static final class DenyLocalOrSurfaceBiomeTagsPlacement extends PlacementModifier {
        public static final MapCodec<DenyLocalOrSurfaceBiomeTagsPlacement> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                BiomeTagCondition.CODEC.listOf().fieldOf("blocked_biomes").forGetter(DenyLocalOrSurfaceBiomeTagsPlacement::blockedBiomes)
        ).apply(instance, DenyLocalOrSurfaceBiomeTagsPlacement::new));
        private final List<BiomeTagCondition> blockedBiomes;

        public DenyLocalOrSurfaceBiomeTagsPlacement(List<BiomeTagCondition> blockedBiomes) {
            // List.copyOf makes an unmodifiable copy, so later changes to the caller's list have
            // no effect, and it throws on null elements.
            this.blockedBiomes = List.copyOf(blockedBiomes);
        }

        public List<BiomeTagCondition> blockedBiomes() {
            return blockedBiomes;
        }

        public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos) {
            // The local biome is tested first, and the heightmap lookup runs only when that test
            // passes.
            if (isBlocked(context.getLevel().getBiome(pos))) {
                return Stream.empty();
            }

            int surfaceY = context.getHeight(Heightmap.Types.WORLD_SURFACE_WG, pos.getX(), pos.getZ());
            BlockPos surfacePos = new BlockPos(pos.getX(), surfaceY, pos.getZ());
            return isBlocked(context.getLevel().getBiome(surfacePos)) ? Stream.empty() : Stream.of(pos);
        }

        /**
         * Returns true on the first condition that is both enabled and matches; disabled
         * conditions are skipped even if their tag matches.
         */
        private boolean isBlocked(Holder<Biome> biome) {
            for (BiomeTagCondition blockedBiome : blockedBiomes) {
                if (blockedBiome.isEnabled() && biome.is(blockedBiome.biomeTagKey())) {
                    return true;
                }
            }

            return false;
        }

        public PlacementModifierType<?> type() {
            return DENY_LOCAL_OR_SURFACE_BIOME_TAGS.get();
        }
    }
}
