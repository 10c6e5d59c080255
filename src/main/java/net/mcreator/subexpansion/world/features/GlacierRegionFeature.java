/*
 * Carves wide caverns underground beneath snowy biomes and builds a mound of glacier ice on their
 * floors, with packed ice spikes and thin ice layers around it, one chunk at a time. place gets
 * from collectCenters every center rolled for a region within 24 chunks whose center point samples
 * a snowy biome. For each block column, computeColumnProfile then keeps the center with the
 * highest carve score and derives floor, ceiling and ice height from layered value noise.
 * placeColumn carves that span, stacks the ice while leaving any tunnel slice open, and then adds
 * ice-layer bands and spikes. Nothing is cached between calls: every shape comes from the world
 * seed, config values and hashed noise, so neighbouring chunks rebuild the same centers and their
 * outlines meet.
 */
package net.mcreator.subexpansion.world.features;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.subexpansion.SubExpansionModConfig;
import net.mcreator.subexpansion.block.IceLayerBlock;
import net.mcreator.subexpansion.init.SubExpansionExtraBlocks;
import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.material.Fluids;

/**
 * Takes no configuration object. The enable switch, rarity, radius scale and height scale are read
 * from SubExpansionModConfig on every call, so a changed value affects only chunks generated
 * afterwards.
 */
public class GlacierRegionFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Biome tag in the shared c namespace. Only the sampled center point of a region is tested
     * against it, so a glacier's outline can reach into neighbouring biomes that lack the tag.
     */
    private static final TagKey<Biome> SNOWY_BIOMES = TagKey.create(
            Registries.BIOME,
            ResourceLocation.fromNamespaceAndPath("c", "is_snowy")
    );

    /**
     * Each salt is XORed into, or mixed with, the world seed so that one noise field or random
     * stream gets its own sequence.
     */
    private static final long REGION_SEED_SALT = 0x4F6E5C21L;
    private static final long OUTLINE_NOISE_SEED_SALT = 0x71A9D3B5L;
    private static final long HEIGHT_NOISE_SEED_SALT = 0x5BD19E17L;
    private static final long CAVE_FLOOR_NOISE_SEED_SALT = 0x61C1D4A9L;
    private static final long CAVE_CHAMBER_NOISE_SEED_SALT = 0x2AF79E43L;

    /**
     * Regions are squares of 16 by 16 chunks, 256 blocks a side, and at most one center is rolled
     * per region.
     */
    private static final int REGION_CHUNK_SPAN = 16;
    /**
     * Margin, in chunks, for finding regions whose center may reach this chunk. With a radiusScale
     * of 1 the outline mask is positive no farther than about 208 × 1.26 ≈ 262 blocks (16.4
     * chunks) from a center, inside this margin. Larger scales use up the spare room.
     */
    private static final int MAX_PLACEMENT_RADIUS_CHUNKS = 24;
    private static final int REGION_CHANCE_ONE_IN = 6;
    /**
     * Lowest accepted cave floor. Columns whose surface is at or below this plus
     * MIN_SURFACE_CLEARANCE (-38) are skipped before any noise is sampled.
     */
    private static final int MIN_GLACIER_Y = -48;
    /**
     * Rock kept between terrain surface and cave: computeColumnProfile caps the ceiling at
     * surfaceY - 10.
     */
    private static final int MIN_SURFACE_CLEARANCE = 10;
    /**
     * Carved spans need this plus 4, i.e. 12 blocks from floor to ceiling, both in
     * computeColumnProfile and in placeColumn.
     */
    private static final int MIN_CAVE_CLEARANCE = 8;
    private static final int MAX_CAVE_HEIGHT = 64;
    private static final int MAX_CAVE_CEILING_SCAN = 24;
    private static final int TUNNEL_CHANCE_ONE_IN = 1;
    /**
     * Main tunnels per center: 1 + nextInt(2), so one or two.
     */
    private static final int TUNNEL_COUNT_MIN = 1;
    private static final int TUNNEL_COUNT_RANGE = 2;
    /**
     * Side cracks per center: 3 + nextInt(3), so three to five.
     */
    private static final int SIDE_CRACK_COUNT_MIN = 3;
    private static final int SIDE_CRACK_COUNT_RANGE = 3;

    /**
     * Main tunnels are narrow, with half-widths of 1.15 to 1.70 blocks. Their lengths are 1.22 to
     * 1.50 times the center radius before computeTunnelSlice adds the glacier half-width.
     */
    private static final double TUNNEL_RADIUS_MIN = 1.15D;
    private static final double TUNNEL_RADIUS_RANGE = 0.55D;
    private static final double TUNNEL_LENGTH_MIN = 1.22D;
    private static final double TUNNEL_LENGTH_RANGE = 0.28D;
    /**
     * Main tunnels open only where the glacier mask is at least 0.5, toward the thick middle of
     * the ice.
     */
    private static final double TUNNEL_MASK_THRESHOLD = 0.50D;
    /**
     * Vertical center is a fraction of the ice height, from 0.42 to 0.66. The vertical radius of
     * 1.35 to 2.0 blocks is scaled by the arch factor before use.
     */
    private static final double TUNNEL_VERTICAL_CENTER_MIN = 0.54D;
    private static final double TUNNEL_VERTICAL_CENTER_RANGE = 0.12D;
    private static final double TUNNEL_VERTICAL_RADIUS_MIN = 1.35D;
    private static final double TUNNEL_VERTICAL_RADIUS_RANGE = 0.65D;
    /**
     * Cracks are a little wider than tunnels (1.45 to 2.0 blocks), and computeTunnelSlice widens
     * them further near their entrance.
     */
    private static final double SIDE_CRACK_RADIUS_MIN = 1.45D;
    private static final double SIDE_CRACK_RADIUS_RANGE = 0.55D;
    private static final double SIDE_CRACK_LENGTH_MIN = 1.05D;
    private static final double SIDE_CRACK_LENGTH_RANGE = 0.28D;
    private static final double SIDE_CRACK_VERTICAL_CENTER_MIN = 0.58D;
    private static final double SIDE_CRACK_VERTICAL_CENTER_RANGE = 0.10D;
    private static final double SIDE_CRACK_VERTICAL_RADIUS_MIN = 1.45D;
    private static final double SIDE_CRACK_VERTICAL_RADIUS_RANGE = 0.70D;
    private static final double SIDE_CRACK_OFFSET_MIN = 0.82D;
    /**
     * Cracks open only where the glacier mask is at most 0.78, the reverse of the main-tunnel
     * rule, which keeps them toward the thinner ice.
     */
    private static final double SIDE_CRACK_EDGE_MASK_MAX = 0.78D;

    /**
     * Body half-width in blocks, 16 to 23, before the 1.55 multiplier and the per-column wobble.
     * Body length is 1.00 to 1.24 times the center radius.
     */
    private static final double BODY_RADIUS_MIN = 16.0D;
    private static final double BODY_RADIUS_RANGE = 7.0D;
    private static final double BODY_LENGTH_MIN = 1.00D;
    private static final double BODY_LENGTH_RANGE = 0.24D;
    private static final double BODY_MASK_THRESHOLD = 0.12D;
    /**
     * Bends are fractions of the center radius; width wobbles are fractions of the half-width.
     */
    private static final double BODY_BEND_AMPLITUDE_MIN = 0.08D;
    private static final double BODY_BEND_AMPLITUDE_RANGE = 0.18D;
    private static final double BODY_BEND_SECONDARY_MIN = 0.04D;
    private static final double BODY_BEND_SECONDARY_RANGE = 0.10D;
    private static final double BODY_BEND_FREQUENCY_MIN = 0.9D;
    private static final double BODY_BEND_FREQUENCY_RANGE = 1.4D;
    private static final double BODY_WIDTH_WOBBLE_MIN = 0.08D;
    private static final double BODY_WIDTH_WOBBLE_RANGE = 0.18D;
    private static final double BODY_WIDTH_SECONDARY_MIN = 0.04D;
    private static final double BODY_WIDTH_SECONDARY_RANGE = 0.10D;
    private static final double BODY_SHEAR_MIN = 0.03D;
    private static final double BODY_SHEAR_RANGE = 0.08D;
    /**
     * Exponent in 1 - |along|^pinch. Higher values keep the body at full width for longer before
     * it closes at the tips.
     */
    private static final double BODY_END_PINCH_MIN = 1.60D;
    private static final double BODY_END_PINCH_RANGE = 0.80D;

    /**
     * Final cave height, floor to ceiling, is clamped to 12..28 before the surface cap is applied.
     */
    private static final int CAVE_CHAMBER_MIN_HEIGHT = 12;
    private static final int CAVE_CHAMBER_MAX_HEIGHT = 28;

    /**
     * Ice spans halfRadius × 1.55 across the axis, while the cave fringe (the beard) reaches
     * halfRadius × 2.75 before noise. The fringe interior adds up to 6 blocks of height.
     */
    private static final double GLACIER_BODY_RADIUS_MULTIPLIER = 1.55D;
    private static final double CAVE_BEARD_RADIUS_MULTIPLIER = 2.75D;
    private static final double CAVE_BEARD_HEIGHT_BONUS = 6.0D;
    /**
     * At the fringe's outer rim (edgeFactor 1) the floor rises 4.5 blocks and the height shrinks
     * 5.5. Chamber noise moves the floor by up to ±2.25 and the height by up to ±3.5.
     */
    private static final double CAVE_EDGE_FLOOR_RISE = 4.5D;
    private static final double CAVE_EDGE_CEILING_PINCH = 5.5D;
    private static final double CAVE_INNER_FLOOR_LIFT = 2.25D;
    private static final double CAVE_INNER_CEILING_DROP = 3.50D;

    /**
     * Width noise changes the fringe half-width by up to ±14%. Side noise shifts its cross
     * coordinate by up to 5 blocks. Wobble noise widens one side and narrows the other by up to
     * 32%.
     */
    private static final double CAVE_BEARD_WIDTH_NOISE_SCALE = 0.14D;
    private static final double CAVE_BEARD_SIDE_NOISE_SCALE = 5.0D;
    private static final double CAVE_BEARD_SIDE_WIDTH_MULTIPLIER = 0.32D;
    private static final double CAVE_BEARD_SIDE_EXPANSION = 0.22D;
    /**
     * Past about 0.56 of the fringe's full cross span, the floor rises and the ceiling drops along
     * a 1.85 power curve. At the rim these reach 12 and 8 blocks, plus up to 3 more from shelf
     * noise.
     */
    private static final double CAVE_BEARD_SIDE_SLOPE_START = 0.56D;
    private static final double CAVE_BEARD_SIDE_SLOPE_POWER = 1.85D;
    private static final double CAVE_BEARD_SIDE_FLOOR_RISE = 12.0D;
    private static final double CAVE_BEARD_SIDE_CEILING_DROP = 8.0D;
    private static final double CAVE_BEARD_SIDE_SHELF_NOISE = 3.0D;

    /**
     * Side reach past the ice edge gets a fixed 8 blocks plus 0.85 × halfRadius. Once |along|
     * passes 0.62 of the body reach, it is scaled down from 1 to 0.18 at the tips.
     */
    private static final double CAVE_BEARD_END_LENGTH_MARGIN = 8.0D;
    private static final double CAVE_BEARD_END_LENGTH_MULTIPLIER = 0.85D;
    private static final double CAVE_BEARD_ENTRANCE_LENGTH_MARGIN = 2.5D;
    private static final double CAVE_BEARD_ENTRANCE_LENGTH_MULTIPLIER = 0.28D;
    private static final double CAVE_BEARD_END_TAPER_START = 0.62D;
    private static final double CAVE_BEARD_END_TAPER_POWER = 1.90D;
    private static final double CAVE_BEARD_END_MIN_SCALE = 0.18D;
    private static final double CAVE_BEARD_END_FLOOR_RISE = 10.0D;
    private static final double CAVE_BEARD_END_CEILING_DROP = 6.5D;
    private static final double CAVE_BEARD_END_NOISE_REACH = 3.0D;
    /**
     * Half-extents of the box scanned for fluids around each carved block: 5 × 7 × 5 blocks.
     */
    private static final int CAVE_FLUID_SEAL_HORIZONTAL_RADIUS = 2;
    private static final int CAVE_FLUID_SEAL_VERTICAL_RADIUS = 3;

    /**
     * Ice height is round(2 + mask × 11 + beard × 2 + noise × 1.75).
     */
    private static final double GLACIER_BASE_HEIGHT = 2.0D;
    private static final double GLACIER_THICKNESS_MULTIPLIER = 11.0D;
    private static final double GLACIER_BEARD_HEIGHT_BONUS = 2.0D;
    private static final double HEIGHT_NOISE_VARIATION = 1.75D;

    private static final long SURFACE_PACKED_ICE_SEED_SALT = 0x63D2F199L;
    private static final long SURFACE_PACKED_ICE_BLOB_SEED_SALT = 0x2C8BEA4DL;
    private static final double SURFACE_PACKED_ICE_NOISE_SCALE = 0.085D;
    private static final double SURFACE_PACKED_ICE_BLOB_THRESHOLD = 0.34D;
    private static final double SURFACE_PACKED_ICE_SIDE_MASK_THRESHOLD = 0.42D;
    /**
     * Spikes on top of the ice are 3 to 12 blocks tall and start only where blob noise exceeds
     * 0.42.
     */
    private static final int SURFACE_PACKED_ICE_TOP_SIZE = 3;
    private static final int SURFACE_PACKED_ICE_TOP_HEIGHT_MAX = 12;
    private static final double SURFACE_PACKED_ICE_TOP_HEIGHT_THRESHOLD = 0.42D;
    /**
     * Spikes hanging under a tunnel roof need their own noise above 0.38 and are 2 to 11 blocks
     * long.
     */
    private static final long UNDERSIDE_PACKED_ICE_BLOB_SEED_SALT = 0x5EE18421L;
    private static final double UNDERSIDE_PACKED_ICE_BLOB_THRESHOLD = 0.38D;
    private static final int UNDERSIDE_PACKED_ICE_BLOB_HEIGHT_MAX = 11;
    /**
     * Ice-layer bands are tried only at columns with a glacier mask of 0.68 or less. The -0.16
     * noise threshold is eased by a bonus that grows toward the edge.
     */
    private static final double ICE_LAYER_CAVE_MASK_MIN = 0.68D;
    private static final double ICE_LAYER_NOISE_THRESHOLD = -0.16D;
    /**
     * Same value as SURFACE_PACKED_ICE_SEED_SALT, but placeIceLayerEdge XORs in one more constant,
     * so the two noise fields differ.
     */
    private static final long ICE_LAYER_EDGE_SEED_SALT = 0x63D2F199L;
    private static final int ICE_LAYER_EDGE_BANDS = 3;

    public GlacierRegionFeature() {
        super(NoneFeatureConfiguration.CODEC);
    }

    /**
     * Returns true only if at least one counted block write happened. It returns false when the
     * feature is disabled, when no center is near, or when no column carves.
     */
    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        if (!SubExpansionModConfig.isRegularWorldgenFeatureEnabled(SubExpansionModConfig.COMMON.enableGlacierRegions)) {
            return false;
        }

        WorldGenLevel world = context.level();
        // All work is aligned to the chunk that holds the origin, not to the origin block itself.
        ChunkPos chunkPos = new ChunkPos(context.origin());
        // An empty list means no rolled, snowy region lies close enough, and the chunk is left
        // untouched.
        List<GlacierCenter> centers = collectCenters(world, chunkPos);
        if (centers.isEmpty()) {
            return false;
        }

        int minBuildHeight = world.getMinBuildHeight();
        int maxBuildHeight = world.getMaxBuildHeight() - 1;
        int placedBlocks = 0;

        for (int localX = 0; localX < 16; localX++) {
            int x = chunkPos.getMinBlockX() + localX;
            for (int localZ = 0; localZ < 16; localZ++) {
                int z = chunkPos.getMinBlockZ() + localZ;
                int surfaceY = Mth.clamp(world.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z), minBuildHeight, maxBuildHeight);
                // Example: a surface at -38 gives -48, which is not above MIN_GLACIER_Y, so the
                // column is skipped.
                if (surfaceY - MIN_SURFACE_CLEARANCE <= MIN_GLACIER_Y) {
                    continue;
                }

                // Every noise sample uses the world seed rather than a per-chunk seed, so a
                // column's profile does not depend on which chunk asked for it.
                ColumnProfile columnProfile = computeColumnProfile(world.getSeed(), x, z, surfaceY, world.getMinBuildHeight(), centers);
                if (!columnProfile.carvesCave()) {
                    continue;
                }

                // Columns run x-major, z-minor. Shoulders, pendants and ice-layer bands are
                // written into neighbouring columns, and any such column reached later that carves
                // over them turns those blocks back into air or seals.
                placedBlocks += placeColumn(world, x, z, columnProfile);
            }
        }

        return placedBlocks > 0;
    }

    /**
     * Builds one GlacierCenter for each region near the chunk that passes the rarity roll and the
     * snowy-biome test, in region x then z order. The list may be empty. Order matters only for
     * ties, since computeColumnProfile keeps the first center with the highest score.
     */
    static List<GlacierCenter> collectCenters(WorldGenLevel world, ChunkPos chunkPos) {
        List<GlacierCenter> centers = new ArrayList<>();
        long worldSeed = world.getSeed();
        int glacierRarity = SubExpansionModConfig.COMMON.glacierRegionRarity.get();
        double radiusScale = SubExpansionModConfig.COMMON.glacierRegionRadiusScale.get();
        double heightScale = SubExpansionModConfig.COMMON.glacierRegionHeightScale.get();

        // Example: chunk x 5 scans regions floorDiv(-19, 16) = -2 through floorDiv(29, 16) = 1.
        // floorDiv keeps negative chunks in the correct region.
        int minRegionX = Math.floorDiv(chunkPos.x - MAX_PLACEMENT_RADIUS_CHUNKS, REGION_CHUNK_SPAN);
        int maxRegionX = Math.floorDiv(chunkPos.x + MAX_PLACEMENT_RADIUS_CHUNKS, REGION_CHUNK_SPAN);
        int minRegionZ = Math.floorDiv(chunkPos.z - MAX_PLACEMENT_RADIUS_CHUNKS, REGION_CHUNK_SPAN);
        int maxRegionZ = Math.floorDiv(chunkPos.z + MAX_PLACEMENT_RADIUS_CHUNKS, REGION_CHUNK_SPAN);
        int maxBuildHeight = world.getMaxBuildHeight() - 1;
        // Biomes are sampled high up, at Y 192 or the top block if lower, rather than at cave
        // depth.
        int biomeSampleY = Math.min(maxBuildHeight, 192);

        for (int regionX = minRegionX; regionX <= maxRegionX; regionX++) {
            for (int regionZ = minRegionZ; regionZ <= maxRegionZ; regionZ++) {
                // Seeding from the world seed and the region indices makes every chunk that scans
                // this region draw the same numbers. The draws below must keep their order and
                // count, or existing glaciers move or change shape.
                RandomSource random = RandomSource.create(mixSeed(worldSeed, regionX, regionZ, REGION_SEED_SALT));
                // Only 1 in glacierRarity regions carry on; a rarity of 1 keeps every snowy
                // region.
                if (random.nextInt(glacierRarity) != 0) {
                    continue;
                }

                // Picks a point anywhere in the region and converts it from chunks to blocks.
                // Example: regionX 1 with a draw of 0.5 gives (16 + 8) × 16 + 8 = 392.
                double centerX = ((regionX * REGION_CHUNK_SPAN) + random.nextDouble() * REGION_CHUNK_SPAN) * 16.0D + 8.0D;
                double centerZ = ((regionZ * REGION_CHUNK_SPAN) + random.nextDouble() * REGION_CHUNK_SPAN) * 16.0D + 8.0D;
                int centerBlockX = Mth.floor(centerX);
                int centerBlockZ = Mth.floor(centerZ);
                // QuartPos.fromBlock converts block coordinates to the 4-block grid used by noise
                // biomes.
                Holder<Biome> centerSurfaceBiome = world.getUncachedNoiseBiome(
                        QuartPos.fromBlock(centerBlockX),
                        QuartPos.fromBlock(biomeSampleY),
                        QuartPos.fromBlock(centerBlockZ)
                );
                if (!centerSurfaceBiome.is(SNOWY_BIOMES)) {
                    continue;
                }

                // Radius of 128 to 208 blocks, times radiusScale.
                double radiusBlocks = (8.0D + random.nextDouble() * 5.0D) * 16.0D * radiusScale;
                // The body is drawn first because createTunnelPaths aligns tunnels to its angle,
                // offset and half-width.
                BodyPath bodyPath = createBodyPath(random, radiusBlocks);
                TunnelPath[] tunnelPaths = createTunnelPaths(random, radiusBlocks, bodyPath);
                // Base cave floor between -40 and -13.
                int baseFloorY = -40 + random.nextInt(28);
                double floorNoiseScale = 0.012D + random.nextDouble() * 0.010D;
                double floorNoiseAmplitude = 3.0D + random.nextDouble() * 3.0D;
                // Base cave height of 12 to 19 times heightScale, floored and kept at least 4.
                // computeColumnProfile still clamps the final height to 12..28.
                int baseCaveHeight = Math.max(4, Mth.floor((CAVE_CHAMBER_MIN_HEIGHT + random.nextInt(8)) * heightScale));
                // Java evaluates these inline draws left to right and after the ones above: noise
                // scale 0.020..0.035, maxHeight (8.5..13.5) × heightScale, then edge noise
                // 0.18..0.26.
                centers.add(new GlacierCenter(
                        centerX,
                        centerZ,
                        radiusBlocks,
                        0.020D + random.nextDouble() * 0.015D,
                        (8.5D + random.nextDouble() * 5.0D) * heightScale,
                        0.18D + random.nextDouble() * 0.08D,
                        bodyPath,
                        tunnelPaths,
                        baseFloorY,
                        floorNoiseScale,
                        floorNoiseAmplitude,
                        baseCaveHeight
                ));
            }
        }

        return centers;
    }

    /**
     * Draws thirteen random values in a fixed order. Shear uses two of them, one for its signed
     * factor and one for its size.
     */
    private static BodyPath createBodyPath(RandomSource random, double radiusBlocks) {
        // A half turn covers every axis direction, because along runs both ways from the center.
        double bodyAngle = random.nextDouble() * Math.PI;
        // Shifts the axis sideways by up to 4% of the center radius.
        double bodyOffset = (random.nextDouble() * 2.0D - 1.0D) * radiusBlocks * 0.04D;
        double bodyHalfRadius = BODY_RADIUS_MIN + random.nextDouble() * BODY_RADIUS_RANGE;
        double bodyLengthFactor = BODY_LENGTH_MIN + random.nextDouble() * BODY_LENGTH_RANGE;
        double bendAmplitude = BODY_BEND_AMPLITUDE_MIN + random.nextDouble() * BODY_BEND_AMPLITUDE_RANGE;
        double secondaryBendAmplitude = BODY_BEND_SECONDARY_MIN + random.nextDouble() * BODY_BEND_SECONDARY_RANGE;
        double bendFrequency = BODY_BEND_FREQUENCY_MIN + random.nextDouble() * BODY_BEND_FREQUENCY_RANGE;
        double widthWobble = BODY_WIDTH_WOBBLE_MIN + random.nextDouble() * BODY_WIDTH_WOBBLE_RANGE;
        double secondaryWidthWobble = BODY_WIDTH_SECONDARY_MIN + random.nextDouble() * BODY_WIDTH_SECONDARY_RANGE;
        // Example: draws of 0.25 and 0.5 give (-0.5) × (0.03 + 0.04) = -0.035.
        double shear = (random.nextDouble() * 2.0D - 1.0D) * (BODY_SHEAR_MIN + random.nextDouble() * BODY_SHEAR_RANGE);
        double endPinch = BODY_END_PINCH_MIN + random.nextDouble() * BODY_END_PINCH_RANGE;
        double wavePhase = random.nextDouble() * Math.PI * 2.0D;

        return new BodyPath(bodyAngle, bodyOffset, bodyHalfRadius, bodyLengthFactor, bendAmplitude, secondaryBendAmplitude, bendFrequency, widthWobble, secondaryWidthWobble, shear, endPinch, wavePhase);
    }

    /**
     * Puts the main tunnels first and the side cracks after them in one array. computeTunnelSlice
     * tells the two kinds apart by the sideCrack flag, not by array position.
     */
    private static TunnelPath[] createTunnelPaths(RandomSource random, double radiusBlocks, BodyPath bodyPath) {
        if (random.nextInt(TUNNEL_CHANCE_ONE_IN) != 0) {
            return new TunnelPath[0];
        }

        int mainTunnelCount = TUNNEL_COUNT_MIN + random.nextInt(TUNNEL_COUNT_RANGE);
        int sideCrackCount = SIDE_CRACK_COUNT_MIN + random.nextInt(SIDE_CRACK_COUNT_RANGE);
        TunnelPath[] tunnelPaths = new TunnelPath[mainTunnelCount + sideCrackCount];
        int index = 0;

        for (int mainIndex = 0; mainIndex < mainTunnelCount; mainIndex++) {
            // Main tunnels follow the body axis within ±0.35 rad and its offset within ±5% of the
            // center radius.
            double tunnelAngle = bodyPath.angle + (random.nextDouble() * 2.0D - 1.0D) * 0.35D;
            double tunnelOffset = bodyPath.offset + (random.nextDouble() * 2.0D - 1.0D) * radiusBlocks * 0.05D;
            double tunnelHalfRadius = TUNNEL_RADIUS_MIN + random.nextDouble() * TUNNEL_RADIUS_RANGE;
            double tunnelLengthFactor = TUNNEL_LENGTH_MIN + random.nextDouble() * TUNNEL_LENGTH_RANGE;
            double verticalCenter = TUNNEL_VERTICAL_CENTER_MIN + (random.nextDouble() * 2.0D - 1.0D) * TUNNEL_VERTICAL_CENTER_RANGE;
            double verticalRadius = TUNNEL_VERTICAL_RADIUS_MIN + random.nextDouble() * TUNNEL_VERTICAL_RADIUS_RANGE;
            tunnelPaths[index++] = new TunnelPath(tunnelAngle, tunnelOffset, tunnelHalfRadius, tunnelLengthFactor, verticalCenter, verticalRadius, false);
        }

        for (int crackIndex = 0; crackIndex < sideCrackCount; crackIndex++) {
            // Cracks run at right angles to the body, within ±0.14 rad.
            double crackAngle = bodyPath.angle + Math.PI / 2.0D + (random.nextDouble() * 2.0D - 1.0D) * 0.14D;
            // The offset is 0.72 to 0.92 of the unwobbled glacier half-width, on a random side.
            // Example: halfRadius 20 gives 31 × 0.72..0.92 ≈ 22.3..28.5 blocks.
            double crackOffset = (random.nextBoolean() ? 1.0D : -1.0D)
                    * (bodyPath.halfRadius * GLACIER_BODY_RADIUS_MULTIPLIER)
                    * (0.72D + random.nextDouble() * 0.2D);
            double crackHalfRadius = SIDE_CRACK_RADIUS_MIN + random.nextDouble() * SIDE_CRACK_RADIUS_RANGE;
            double crackLengthFactor = SIDE_CRACK_LENGTH_MIN + random.nextDouble() * SIDE_CRACK_LENGTH_RANGE;
            double crackVerticalCenter = SIDE_CRACK_VERTICAL_CENTER_MIN + (random.nextDouble() * 2.0D - 1.0D) * SIDE_CRACK_VERTICAL_CENTER_RANGE;
            double crackVerticalRadius = SIDE_CRACK_VERTICAL_RADIUS_MIN + random.nextDouble() * SIDE_CRACK_VERTICAL_RADIUS_RANGE;
            tunnelPaths[index++] = new TunnelPath(crackAngle, crackOffset, crackHalfRadius, crackLengthFactor, crackVerticalCenter, crackVerticalRadius, true);
        }

        return tunnelPaths;
    }

    /**
     * Scores every center against one column and keeps the one with the highest carve score whose
     * floor and headroom pass the checks. It reads no world state, so its result depends only on
     * its arguments. When nothing qualifies it returns an all-zero profile with a null center.
     */
    static ColumnProfile computeColumnProfile(long worldSeed, int x, int z, int surfaceY, int minBuildHeight, List<GlacierCenter> centers) {
        int bestGlacierHeight = 0;
        int bestFloorY = 0;
        int bestCeilingY = 0;
        double bestMask = 0.0D;
        double bestScore = 0.0D;
        GlacierCenter bestCenter = null;

        for (GlacierCenter center : centers) {
            double dx = (x + 0.5D) - center.centerX;
            double dz = (z + 0.5D) - center.centerZ;
            double distance = Math.sqrt(dx * dx + dz * dz);
            // radial is 1 at the center, 0 at radiusBlocks, and negative beyond.
            double radial = 1.0D - distance / center.radiusBlocks;

            // One outline noise field, keyed only to the world seed, is shared by all centers;
            // each center samples it at its own scale.
            double outlineNoise = sampleFractalNoise(worldSeed ^ OUTLINE_NOISE_SEED_SALT, x * center.noiseScale, z * center.noiseScale, 3, 0.5D);
            // Example: radius 160 and distance 120 give radial 0.25. Noise of -0.5 with edgeNoise
            // 0.2 then leaves a base mask of 0.15.
            double baseMask = radial + outlineNoise * center.edgeNoise;
            if (baseMask <= 0.0D) {
                continue;
            }

            BodyPath bodyPath = center.bodyPath;
            double axisX = Math.cos(bodyPath.angle);
            double axisZ = Math.sin(bodyPath.angle);
            // Projects the offset onto the body axis. along is signed and negative on the far side
            // of the center.
            double along = dx * axisX + dz * axisZ;
            double bodyReach = center.radiusBlocks * bodyPath.lengthFactor;
            double alongRatio = along / bodyReach;
            double normalizedAlong = Math.abs(alongRatio);
            // Columns past the body reach along the axis get nothing from this center, fringe
            // included.
            if (normalizedAlong > 1.0D) {
                continue;
            }

            // Two sine waves of different frequency and phase bend the body. Both depend only on
            // alongRatio, so every column at the same distance along the axis sees the same bend.
            double primaryBend = Math.sin(alongRatio * Math.PI * bodyPath.bendFrequency + bodyPath.wavePhase);
            double secondaryBend = Math.sin(alongRatio * Math.PI * (bodyPath.bendFrequency * 0.55D + 0.9D) - bodyPath.wavePhase * 0.6D);
            // Bends and shear are in units of the center radius. Example: radius 160 with a
            // combined value of 0.1 moves the centerline 16 blocks.
            double centerlineOffset = (primaryBend * bodyPath.bendAmplitude + secondaryBend * bodyPath.secondaryBendAmplitude + alongRatio * bodyPath.shear) * center.radiusBlocks;
            // Signed distance from the bent, offset centerline, measured across the axis.
            double across = dx * -axisZ + dz * axisX - bodyPath.offset - centerlineOffset;
            // Width swells and narrows with the same waves but never drops below 45% of the base
            // width.
            double widthScale = Math.max(0.45D, 1.0D + primaryBend * bodyPath.widthWobble + secondaryBend * bodyPath.secondaryWidthWobble);
            // 1 at the middle, falling to 0 at the tips. Example: endPinch 2 gives 0.75 at half
            // reach and 0.19 at 0.9.
            double alongFactor = 1.0D - Math.pow(normalizedAlong, bodyPath.endPinch);

            double glacierHalfRadius = bodyPath.halfRadius * GLACIER_BODY_RADIUS_MULTIPLIER * widthScale;
            double normalizedGlacierAcross = Math.abs(across) / glacierHalfRadius;
            // Elliptical cross profile: 1 on the centerline, 0 at and beyond the half-width.
            // Example: 15 blocks out of 30 gives sqrt(0.75) ≈ 0.87.
            double glacierCrossFactor = normalizedGlacierAcross > 1.0D
                    ? 0.0D
                    : Math.sqrt(Math.max(0.0D, 1.0D - normalizedGlacierAcross * normalizedGlacierAcross));
            // Zero outside the ice footprint. Such columns can still pass on the fringe score and
            // then get a cave without ice.
            double glacierMask = baseMask * alongFactor * glacierCrossFactor;

            // Three noise fields, kept apart by their extra XOR constants, drive fringe width, a
            // sideways shift, and side-to-side asymmetry.
            double beardNoise = sampleFractalNoise(
                    worldSeed ^ CAVE_CHAMBER_NOISE_SEED_SALT ^ 0x35A1C7F2L,
                    x * center.noiseScale * 0.38D,
                    z * center.noiseScale * 0.38D,
                    3,
                    0.5D
            );
            double beardSideNoise = sampleFractalNoise(
                    worldSeed ^ CAVE_CHAMBER_NOISE_SEED_SALT ^ 0x5C3D29A1L,
                    x * center.noiseScale * 0.22D,
                    z * center.noiseScale * 0.22D,
                    2,
                    0.5D
            );
            double beardWobbleNoise = sampleFractalNoise(
                    worldSeed ^ CAVE_CHAMBER_NOISE_SEED_SALT ^ 0x18E42F77L,
                    x * center.noiseScale * 0.60D,
                    z * center.noiseScale * 0.60D,
                    3,
                    0.5D
            );
            // Shifting the cross coordinate by up to 5 blocks lets the fringe edge meander apart
            // from the ice edge.
            double shiftedAcross = across - beardSideNoise * CAVE_BEARD_SIDE_NOISE_SCALE;
            double beardHalfRadius = bodyPath.halfRadius * CAVE_BEARD_RADIUS_MULTIPLIER * widthScale * (1.0D + beardNoise * CAVE_BEARD_WIDTH_NOISE_SCALE);
            // Positive wobble widens the side with positive shiftedAcross and narrows the other.
            // An exact 0 counts as the positive side instead of letting signum return 0.
            double beardSideScale = 1.0D + CAVE_BEARD_SIDE_WIDTH_MULTIPLIER * beardWobbleNoise * Math.signum(shiftedAcross == 0.0D ? 1.0D : shiftedAcross);
            // The fringe always reaches at least 2 blocks past the ice half-width.
            double beardAcrossRadius = Math.max(glacierHalfRadius + 2.0D, beardHalfRadius * beardSideScale);
            double sideDistance = Math.max(0.0D, Math.abs(shiftedAcross) - glacierHalfRadius);
            double alongDistance = Math.max(0.0D, Math.abs(along) - bodyReach);
            // 0 until |along| passes 0.62 of the body reach, then rising to 1 at the tip. Example:
            // 0.81 gives (0.81 - 0.62) / 0.38 = 0.5.
            double endTaperFactor = Mth.clamp((normalizedAlong - CAVE_BEARD_END_TAPER_START) / Math.max(0.05D, 1.0D - CAVE_BEARD_END_TAPER_START), 0.0D, 1.0D);
            // Shrinks the fringe toward 0.18 at the tips. Example: a factor of 0.5 gives 1 - 0.82
            // × 0.5^1.9 ≈ 0.78.
            double endTaperScale = 1.0D - (1.0D - CAVE_BEARD_END_MIN_SCALE) * Math.pow(endTaperFactor, CAVE_BEARD_END_TAPER_POWER);
            // Example at mid-body with halfRadius 20, widthScale 1 and zero noise: ice half-width
            // 31 and fringe half-width 55 give (24 + 8 + 17) × 1 = 49 blocks past the ice edge.
            double sideBeardReach = (Math.max(
                    2.0D,
                    beardAcrossRadius - glacierHalfRadius
            ) + CAVE_BEARD_END_LENGTH_MARGIN
                    + bodyPath.halfRadius * CAVE_BEARD_END_LENGTH_MULTIPLIER
                    + Math.max(0.0D, beardNoise) * CAVE_BEARD_END_NOISE_REACH)
                    * endTaperScale;
            double endBeardReach = (CAVE_BEARD_ENTRANCE_LENGTH_MARGIN
                    + bodyPath.halfRadius * CAVE_BEARD_ENTRANCE_LENGTH_MULTIPLIER
                    + Math.max(0.0D, beardNoise) * (0.35D * CAVE_BEARD_END_NOISE_REACH))
                    * Math.max(CAVE_BEARD_END_MIN_SCALE, endTaperScale * 0.80D);
            // Elliptical distance scaled by the reaches. The denominators are floored at 1, so a
            // tiny reach cannot divide by almost zero.
            double normalizedOutsideDistance = Math.sqrt(
                    (sideDistance * sideDistance) / Math.max(1.0D, sideBeardReach * sideBeardReach)
                            + (alongDistance * alongDistance) / Math.max(1.0D, endBeardReach * endBeardReach)
            );
            if (normalizedOutsideDistance > 1.0D) {
                continue;
            }

            // Smoothstep of the remaining fraction: 1 over the ice and at its edge, 0 at the
            // reach. Example: a quarter of the way out gives 0.75, then 0.5625 × 1.5 ≈ 0.84.
            double beardFactor = 1.0D - normalizedOutsideDistance;
            beardFactor = beardFactor * beardFactor * (3.0D - 2.0D * beardFactor);

            // The fringe score is scaled by baseMask so it fades with the outline. The larger of
            // the ice and fringe scores ranks this center for the column.
            double carveScore = Math.max(glacierMask, beardFactor * baseMask);
            // A score of 0.03 or less drops this center for the column.
            if (carveScore <= 0.03D) {
                continue;
            }

            // Floor noise uses the center's floor scale; chamber and wall-shelf noise use
            // fractions of its outline scale.
            double floorNoise = sampleFractalNoise(worldSeed ^ CAVE_FLOOR_NOISE_SEED_SALT, x * center.floorNoiseScale, z * center.floorNoiseScale, 3, 0.5D);
            double chamberNoise = sampleFractalNoise(worldSeed ^ CAVE_CHAMBER_NOISE_SEED_SALT, x * center.noiseScale * 0.45D, z * center.noiseScale * 0.45D, 2, 0.5D);
            double wallShelfNoise = sampleFractalNoise(
                    worldSeed ^ CAVE_CHAMBER_NOISE_SEED_SALT ^ 0x44D3B7A1L,
                    x * center.noiseScale * 0.72D,
                    z * center.noiseScale * 0.72D,
                    2,
                    0.5D
            );
            // The square root rises quickly inside the fringe, so rim effects gather near its
            // outer edge. Example: beardFactor 0.25 gives interior 0.5 and edgeFactor 0.5.
            double chamberInterior = Math.sqrt(Math.max(0.0D, beardFactor));
            double edgeFactor = 1.0D - chamberInterior;
            // Position across the whole span from the centerline to the fringe's outer reach,
            // capped at 1.
            double normalizedBeardAcross = Math.min(
                    1.0D,
                    Math.abs(shiftedAcross)
                            / Math.max(glacierHalfRadius + sideBeardReach, 1.0D)
            );
            double slopeStart = CAVE_BEARD_SIDE_SLOPE_START + beardSideNoise * 0.06D;
            // 0 up to the slope start, 1 at the outer reach. Example: start 0.56 and position 0.78
            // give 0.22 / 0.44 = 0.5, and 0.5^1.85 ≈ 0.28 as sideSlope.
            double sideSlopeFactor = Mth.clamp((normalizedBeardAcross - slopeStart) / Math.max(0.08D, 1.0D - slopeStart), 0.0D, 1.0D);
            double sideSlope = Math.pow(sideSlopeFactor, CAVE_BEARD_SIDE_SLOPE_POWER);
            // Positive shelf noise raises the floor by up to 3 more blocks, while negative shelf
            // noise lowers the ceiling by up to 3 more, so one column never gets both.
            double shelfBias = Math.max(0.0D, wallShelfNoise) * CAVE_BEARD_SIDE_SHELF_NOISE;
            // Reuses the end taper so floors rise and ceilings fall toward the body's tips, by up
            // to 8 and 6 blocks.
            double endCollapse = Math.pow(endTaperFactor, 1.25D);
            // Sum of three parts: the side slope, up to 10 blocks as beardFactor falls, and the
            // end collapse.
            double floorRise = sideSlope * (CAVE_BEARD_SIDE_FLOOR_RISE + shelfBias)
                    + Math.pow(1.0D - beardFactor, 1.15D) * CAVE_BEARD_END_FLOOR_RISE
                    + endCollapse * 8.0D;
            double ceilingDrop = sideSlope * (CAVE_BEARD_SIDE_CEILING_DROP + Math.max(0.0D, -wallShelfNoise) * CAVE_BEARD_SIDE_SHELF_NOISE)
                    + Math.pow(1.0D - beardFactor, 1.35D) * CAVE_BEARD_END_CEILING_DROP
                    + endCollapse * 6.0D;

            // Base floor plus noise and rim terms, floored as one sum. Example: base -30, floor
            // noise 0.5 × amplitude 4, edgeFactor 0.2, chamber noise 0 and floorRise 1 give -30 +
            // floor(2 + 0.9 + 1) = -27.
            int floorY = center.baseFloorY
                    + Mth.floor(floorNoise * center.floorNoiseAmplitude
                    + edgeFactor * CAVE_EDGE_FLOOR_RISE
                    + chamberNoise * CAVE_INNER_FLOOR_LIFT
                    + floorRise);
            // Height shrinks by 0.8 of the floor rise plus the ceiling drop, so the ceiling falls
            // at the rims rather than riding up with the floor. The result is clamped to 12..28.
            int caveHeight = Mth.clamp(
                    (int) Math.round(center.baseCaveHeight
                            + chamberInterior * CAVE_BEARD_HEIGHT_BONUS
                            - edgeFactor * CAVE_EDGE_CEILING_PINCH
                            + chamberNoise * CAVE_INNER_CEILING_DROP
                            - floorRise * 0.80D
                            - ceilingDrop),
                    CAVE_CHAMBER_MIN_HEIGHT,
                    CAVE_CHAMBER_MAX_HEIGHT
            );
            // The surface cap can cut the clamped height below 12; the check below then rejects
            // the candidate.
            int maxCeilingY = surfaceY - MIN_SURFACE_CLEARANCE;
            int ceilingY = Math.min(floorY + caveHeight, maxCeilingY);
            int headroom = ceilingY - floorY;

            // A candidate needs a floor at least 6 above the world bottom and not below -48, plus
            // 12 or more blocks of headroom.
            if (floorY >= Math.max(minBuildHeight + 6, MIN_GLACIER_Y) && headroom >= MIN_CAVE_CLEARANCE + 4) {
                double thicknessNoise = sampleFractalNoise(worldSeed ^ HEIGHT_NOISE_SEED_SALT, x * center.noiseScale * 0.70D, z * center.noiseScale * 0.70D, 4, 0.5D);
                // Example: glacierMask 0.5, beardFactor 1 and thickness noise 0 give round(9.5) =
                // 10. The upper bound headroom - 2 is always at least 10, since headroom is at
                // least 12.
                int glacierHeight = glacierMask <= 0.0D
                        ? 0
                        : Mth.clamp((int) Math.round(
                        GLACIER_BASE_HEIGHT
                                + glacierMask * GLACIER_THICKNESS_MULTIPLIER
                                + beardFactor * GLACIER_BEARD_HEIGHT_BONUS
                                + thicknessNoise * HEIGHT_NOISE_VARIATION
                ), 1, headroom - 2);

                // The comparison is strict, so among equal scores the earlier center wins.
                // bestScore starts at 0, below any score that passed the 0.03 check.
                if (carveScore > bestScore) {
                    bestMask = glacierMask;
                    bestScore = carveScore;
                    bestFloorY = floorY;
                    bestCeilingY = ceilingY;
                    bestGlacierHeight = glacierHeight;
                    bestCenter = center;
                }
            }
        }

        return new ColumnProfile(bestGlacierHeight, bestFloorY, bestCeilingY, bestMask, bestScore, bestCenter);
    }

    private static CaveFloorHit findCaveFloor(WorldGenLevel world, int x, int z, int surfaceY) {
        int minSearchY = Math.max(world.getMinBuildHeight() + 4, MIN_GLACIER_Y);
        int startY = surfaceY - MIN_SURFACE_CLEARANCE;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        BlockPos.MutableBlockPos abovePos = new BlockPos.MutableBlockPos();
        BlockPos.MutableBlockPos secondAbovePos = new BlockPos.MutableBlockPos();

        for (int y = startY; y >= minSearchY; y--) {
            pos.set(x, y, z);
            BlockState floorState = world.getBlockState(pos);
            if (!isValidFloor(world, pos, floorState)) {
                continue;
            }

            abovePos.set(x, y + 1, z);
            secondAbovePos.set(x, y + 2, z);
            if (!world.getBlockState(abovePos).isAir() || !world.getBlockState(secondAbovePos).isAir()) {
                continue;
            }

            int ceilingY = findCeiling(world, x, y, z);
            if (ceilingY == Integer.MIN_VALUE) {
                continue;
            }

            int headroom = ceilingY - y - 1;
            if (headroom >= MIN_CAVE_CLEARANCE && headroom <= MAX_CAVE_HEIGHT) {
                return new CaveFloorHit(y, ceilingY);
            }
        }

        return null;
    }

    private static int findCeiling(WorldGenLevel world, int x, int floorY, int z) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int y = floorY + 1; y <= floorY + MAX_CAVE_CEILING_SCAN; y++) {
            pos.set(x, y, z);
            BlockState state = world.getBlockState(pos);
            if (!state.getFluidState().isEmpty()) {
                return Integer.MIN_VALUE;
            }
            if (!state.isAir()) {
                return y;
            }
        }
        return Integer.MIN_VALUE;
    }

    private static boolean isValidFloor(WorldGenLevel world, BlockPos pos, BlockState state) {
        if (state.isAir() || !state.getFluidState().isEmpty()) {
            return false;
        }
        if (state.is(Blocks.BEDROCK)) {
            return false;
        }
        return state.isFaceSturdy(world, pos, Direction.UP);
    }

    /**
     * Writes one column in three passes: carve between floor and ceiling, stack ice up from the
     * floor, then add edge bands and spikes. Returns the number of block writes it counted.
     */
    private static int placeColumn(WorldGenLevel world, int x, int z, ColumnProfile columnProfile) {
        BlockState glacierIce = SubExpansionModBlocks.GLACIER_ICE.get().defaultBlockState();
        BlockState packedIce = Blocks.PACKED_ICE.defaultBlockState();
        int caveHeight = columnProfile.ceilingY - columnProfile.floorY;
        // Same 12-block minimum that computeColumnProfile applies.
        if (caveHeight < MIN_CAVE_CLEARANCE + 4) {
            return 0;
        }

        // Keeps the ice at least one block below the ceiling.
        int glacierHeight = Math.min(columnProfile.height, caveHeight - 1);
        // Computed before any writes, since it depends only on the profile.
        TunnelSlice tunnelSlice = computeTunnelSlice(x, z, columnProfile, glacierHeight);

        int changed = 0;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // The floor and ceiling blocks themselves stay; only the blocks strictly between them are
        // carved.
        for (int y = columnProfile.floorY + 1; y < columnProfile.ceilingY; y++) {
            pos.set(x, y, z);
            BlockState existing = world.getBlockState(pos);
            // Bedrock anywhere in the span stops the column: no ice, bands or spikes are placed
            // here, though blocks already carved lower in the span stay carved.
            if (!canCarveBlock(existing)) {
                return 0;
            }

            // Fluid blocks, and blocks near fluid, become seal blocks instead of air, so the new
            // space does not open onto water or lava.
            BlockState carvedState = getCarvedCaveState(world, x, y, z, existing, glacierIce);
            // Unchanged blocks are neither rewritten nor counted. UPDATE_CLIENTS sends the change
            // to clients without neighbour updates.
            if (!existing.equals(carvedState)) {
                world.setBlock(pos, carvedState, Block.UPDATE_CLIENTS);
                changed++;
            }
        }

        // Offset 0 is the solid floor block; offsets above it fill carved air up to glacierHeight
        // - 1.
        for (int offset = 0; offset < glacierHeight; offset++) {
            int y = columnProfile.floorY + offset;
            pos.set(x, y, z);
            BlockState existing = world.getBlockState(pos);

            if (offset == 0) {
                // When a tunnel crosses this column, the original floor block stays under it.
                if (tunnelSlice != null) {
                    continue;
                }
                // If the floor cannot take ice (bedrock, or a top face that is not sturdy and
                // holds no fluid), the column keeps its carved air and gets no ice, bands or
                // spikes.
                if (!canReplaceFloor(world, pos, existing)) {
                    return changed;
                }
            } else if (!existing.isAir()) {
                // Above the floor only air is filled, so a seal block left by the carve pass ends
                // the stack there.
                break;
            }

            // Blocks in the tunnel slice stay air, which cuts an opening through the ice.
            if (tunnelSlice != null && y >= tunnelSlice.startY && y <= tunnelSlice.endY) {
                continue;
            }

            BlockState placedState = chooseGlacierSurfaceState(world.getSeed(), x, y, z, columnProfile, glacierHeight, offset, glacierIce, packedIce);
            world.setBlock(pos, placedState, Block.UPDATE_CLIENTS);
            changed++;
        }

        // Bands and spikes come last because they look for the glacier ice and air that the passes
        // above have just created.
        changed += placeIceLayerEdge(world, x, z, columnProfile, glacierHeight);
        changed += placePackedIceBlob(world, x, z, columnProfile, glacierHeight, tunnelSlice, packedIce);
        return changed;
    }

    /**
     * Spreads thin ice layers outward from columns near the glacier's edge. It needs at least two
     * ice blocks here and a glacier mask of 0.68 or less.
     */
    private static int placeIceLayerEdge(WorldGenLevel world, int x, int z, ColumnProfile columnProfile, int glacierHeight) {
        if (glacierHeight < 2 || columnProfile.mask > ICE_LAYER_CAVE_MASK_MIN) {
            return 0;
        }

        double edgeNoise = sampleFractalNoise(
                world.getSeed() ^ ICE_LAYER_EDGE_SEED_SALT ^ 0x7A1C2B43L,
                x * 0.17D,
                z * 0.17D,
                2,
                0.6D
        );
        // The bonus grows as the mask falls. Example: mask 0.2 gives (0.68 - 0.2) × 0.9 = 0.432,
        // so any noise of -0.592 or more passes.
        double edgeBonus = (ICE_LAYER_CAVE_MASK_MIN - Math.min(columnProfile.mask, ICE_LAYER_CAVE_MASK_MIN)) * 0.9D;
        if (edgeNoise + edgeBonus < ICE_LAYER_NOISE_THRESHOLD) {
            return 0;
        }

        int changed = 0;
        // Tries all four horizontal directions and sums the layer blocks each one sets.
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            changed += placeIceLayerBand(world, x, z, columnProfile.floorY, direction);
        }
        return changed;
    }

    /**
     * Walks up to three columns outward, placing at most one layer block per column at the height
     * closest to this column's floor. A column with no usable height, or a blocked spot, ends the
     * walk.
     */
    private static int placeIceLayerBand(WorldGenLevel world, int x, int z, int floorY, Direction direction) {
        int placed = 0;

        for (int step = 1; step <= ICE_LAYER_EDGE_BANDS; step++) {
            int targetX = x + direction.getStepX() * step;
            int targetZ = z + direction.getStepZ() * step;
            // Searches within ±6 of this column's floor, not the target column's own floor.
            int layerY = findIceLayerBandY(world, targetX, targetZ, floorY);
            if (layerY == Integer.MIN_VALUE) {
                break;
            }

            BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
            pos.set(targetX, layerY, targetZ);
            BlockState existingState = world.getBlockState(pos);
            if (!existingState.isAir() && !existingState.is(SubExpansionExtraBlocks.ICE_LAYER.get())) {
                break;
            }

            pos.set(targetX, layerY - 1, targetZ);
            BlockState floorState = world.getBlockState(pos);
            if (!canSupportFloorIceLayer(world, pos, floorState)) {
                break;
            }

            pos.set(targetX, layerY, targetZ);
            // A missing anchor skips only this step; the walk goes on, so a later step can still
            // attach to a wall.
            if (!hasBandAnchor(world, x, z, targetX, targetZ, layerY, direction, step)) {
                continue;
            }

            // Layer count is hashed from the position, with latticeValue in [-1, 1) mapped to
            // 1..4. Example: 0.3 gives 1 + floor(1.3 × 0.5 × 4) = 3.
            int layers = 1 + (int) Math.floor((latticeValue(world.getSeed() ^ 0x18F4D6B1L, targetX, (layerY - 1) * 31 + targetZ) + 1.0D) * 0.5D * 4.0D);
            layers = Mth.clamp(layers, 1, 4);
            BlockState layerState = SubExpansionExtraBlocks.ICE_LAYER.get().defaultBlockState()
                    .setValue(IceLayerBlock.LAYERS, layers);
            BlockState currentState = world.getBlockState(pos);
            // An existing layer block is never thinned; the larger count is kept.
            if (currentState.is(SubExpansionExtraBlocks.ICE_LAYER.get())) {
                layerState = layerState.setValue(
                        IceLayerBlock.LAYERS,
                        Math.max(currentState.getValue(IceLayerBlock.LAYERS), layers)
                );
            }
            world.setBlock(pos, layerState, Block.UPDATE_CLIENTS);
            placed++;
        }

        return placed;
    }

    /**
     * Finds the Y within 6 blocks of the reference floor where a layer could rest: air or an
     * existing layer over a full-topped block that is not ice. It prefers the support closest to
     * the reference floor, then one next to a glacier wall. Returns Integer.MIN_VALUE when nothing
     * fits.
     */
    private static int findIceLayerBandY(WorldGenLevel world, int x, int z, int referenceFloorY) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // Bounds are clamped so that both y and y - 1 stay inside the build range.
        int minY = Math.max(world.getMinBuildHeight() + 1, referenceFloorY - 6);
        int maxY = Math.min(world.getMaxBuildHeight() - 2, referenceFloorY + 6);
        int bestY = Integer.MIN_VALUE;
        int bestDistance = Integer.MAX_VALUE;
        boolean bestHasWall = false;

        // Scanning downward with strict comparisons means the highest of equally good candidates
        // wins.
        for (int y = maxY; y >= minY; y--) {
            pos.set(x, y, z);
            BlockState targetState = world.getBlockState(pos);
            if (!targetState.isAir() && !targetState.is(SubExpansionExtraBlocks.ICE_LAYER.get())) {
                continue;
            }

            pos.set(x, y - 1, z);
            BlockState floorState = world.getBlockState(pos);
            if (!canSupportFloorIceLayer(world, pos, floorState)) {
                continue;
            }

            // Distance is measured from the supporting block. Example: reference floor 10 and a
            // candidate at y 11 give distance 0.
            int distance = Math.abs((y - 1) - referenceFloorY);
            boolean hasWall = hasGlacierWallNeighborAroundY(world, x, y, z);
            if (distance < bestDistance || (distance == bestDistance && hasWall && !bestHasWall)) {
                bestDistance = distance;
                bestY = y;
                bestHasWall = hasWall;
            }
        }

        return bestY;
    }

    /**
     * The first step must lie within two blocks vertically of a glacier ice or packed ice wall.
     * Later steps may instead touch an existing layer, or find a wall beside the target, beside
     * the previous column, or beside the first column out.
     */
    private static boolean hasBandAnchor(WorldGenLevel world, int glacierX, int glacierZ, int targetX, int targetZ, int layerY, Direction direction, int step) {
        if (step == 1) {
            return hasGlacierWallNeighborAroundY(world, targetX, layerY, targetZ);
        }

        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int previousX = targetX - direction.getStepX();
        int previousZ = targetZ - direction.getStepZ();
        // Any horizontal neighbour holding a layer within ±2 Y counts, including the one the
        // previous step set.
        if (hasAdjacentIceLayer(world, targetX, layerY, targetZ)) {
            return true;
        }

        int entryX = glacierX + direction.getStepX();
        int entryZ = glacierZ + direction.getStepZ();
        return hasGlacierWallNeighborAroundY(world, targetX, layerY, targetZ)
                || hasGlacierWallNeighborAroundY(world, previousX, layerY, previousZ)
                || hasGlacierWallNeighborAroundY(world, entryX, layerY, entryZ);
    }

    /**
     * Requires a full top collision face; air and fluids never support a layer.
     */
    private static boolean canSupportIceLayer(WorldGenLevel world, BlockPos pos, BlockState state) {
        if (state.isAir() || !state.getFluidState().isEmpty()) {
            return false;
        }
        return Block.isFaceFull(state.getCollisionShape(world, pos), Direction.UP);
    }

    /**
     * Layers lie on the ground around the ice, never on glacier ice or packed ice.
     */
    private static boolean canSupportFloorIceLayer(WorldGenLevel world, BlockPos pos, BlockState state) {
        if (!canSupportIceLayer(world, pos, state)) {
            return false;
        }
        return !state.is(SubExpansionModBlocks.GLACIER_ICE.get()) && !state.is(Blocks.PACKED_ICE);
    }

    private static boolean hasGlacierWallNeighbor(WorldGenLevel world, int x, int y, int z) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            pos.set(x + direction.getStepX(), y, z + direction.getStepZ());
            BlockState sideState = world.getBlockState(pos);
            if (sideState.is(SubExpansionModBlocks.GLACIER_ICE.get()) || sideState.is(Blocks.PACKED_ICE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Extends the wall check over five Y levels, from two below to two above.
     */
    private static boolean hasGlacierWallNeighborAroundY(WorldGenLevel world, int x, int y, int z) {
        for (int offsetY = -2; offsetY <= 2; offsetY++) {
            if (hasGlacierWallNeighbor(world, x, y + offsetY, z)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasAdjacentIceLayer(WorldGenLevel world, int x, int y, int z) {
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (Direction direction : Direction.Plane.HORIZONTAL) {
            for (int offsetY = -2; offsetY <= 2; offsetY++) {
                pos.set(x + direction.getStepX(), y + offsetY, z + direction.getStepZ());
                if (world.getBlockState(pos).is(SubExpansionExtraBlocks.ICE_LAYER.get())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Picks glacier ice or packed ice for one block of the stack. The floor block is always
     * glacier ice. Above it, packed ice can appear only in the top three blocks, or anywhere in
     * thin columns, and only where noise allows.
     */
    private static BlockState chooseGlacierSurfaceState(long worldSeed, int x, int y, int z, ColumnProfile columnProfile, int glacierHeight, int offset, BlockState glacierIce, BlockState packedIce) {
        if (offset <= 0) {
            return glacierIce;
        }

        // Example: glacierHeight 10 makes offsets 7, 8 and 9 the top. With height 3 the max keeps
        // offset 0 out, so offsets 1 and 2 count.
        boolean topSurface = offset >= Math.max(1, glacierHeight - 3);
        boolean sideSurface = columnProfile.mask <= SURFACE_PACKED_ICE_SIDE_MASK_THRESHOLD;
        if (!topSurface && !sideSurface) {
            return glacierIce;
        }

        // Adding y to the sample coordinates makes the noise vary with height, so the blocks of
        // one column do not all get the same state.
        double packedIceNoise = sampleFractalNoise(
                worldSeed ^ SURFACE_PACKED_ICE_SEED_SALT,
                x * SURFACE_PACKED_ICE_NOISE_SCALE + y * 0.07D,
                z * SURFACE_PACKED_ICE_NOISE_SCALE - y * 0.05D,
                3,
                0.55D
        );
        double shellBonus = topSurface ? 0.03D : 0.0D;
        // Example: mask 0.1 adds (0.42 - 0.1) × 0.35 = 0.112, so a top block there needs noise
        // above 0.34 - 0.03 - 0.112 = 0.198.
        double edgeBonus = sideSurface
                ? (SURFACE_PACKED_ICE_SIDE_MASK_THRESHOLD - Math.min(columnProfile.mask, SURFACE_PACKED_ICE_SIDE_MASK_THRESHOLD)) * 0.35D
                : 0.0D;
        return packedIceNoise + shellBonus + edgeBonus > SURFACE_PACKED_ICE_BLOB_THRESHOLD ? packedIce : glacierIce;
    }

    /**
     * Adds a packed ice spike on top of the ice and, when a tunnel crosses this column, one
     * hanging from the tunnel roof. Stacks under three blocks get neither.
     */
    private static int placePackedIceBlob(WorldGenLevel world, int x, int z, ColumnProfile columnProfile, int glacierHeight, TunnelSlice tunnelSlice, BlockState packedIce) {
        if (glacierHeight < 3) {
            return 0;
        }

        double blobNoise = sampleFractalNoise(world.getSeed() ^ SURFACE_PACKED_ICE_BLOB_SEED_SALT, x * SURFACE_PACKED_ICE_NOISE_SCALE, z * SURFACE_PACKED_ICE_NOISE_SCALE, 3, 0.6D);
        int changed = 0;

        // Top spikes skip the thickest ice, where the mask is above 0.72.
        if (blobNoise > SURFACE_PACKED_ICE_TOP_HEIGHT_THRESHOLD && columnProfile.mask <= 0.72D) {
            // Example: noise 0.60 gives 3 + floor(0.18 × 18) = 6 blocks.
            int blobHeight = Mth.clamp(SURFACE_PACKED_ICE_TOP_SIZE + Mth.floor((blobNoise - SURFACE_PACKED_ICE_TOP_HEIGHT_THRESHOLD) * 18.0D), SURFACE_PACKED_ICE_TOP_SIZE, SURFACE_PACKED_ICE_TOP_HEIGHT_MAX);
            // topY is the highest ice block. Spikes stop at ceilingY - 2, so at least one air
            // block stays under the ceiling.
            int topY = columnProfile.floorY + glacierHeight - 1;
            int maxBlobTopY = columnProfile.ceilingY - 2;
            if (topY < maxBlobTopY) {
                changed += placePackedIceTopSpike(world, x, z, topY, maxBlobTopY, packedIce, blobHeight, blobNoise);
            }
        }

        // Hanging spikes need a tunnel slice, since they hang from the ice just above its top air
        // block.
        if (tunnelSlice != null) {
            double undersideNoise = sampleFractalNoise(world.getSeed() ^ UNDERSIDE_PACKED_ICE_BLOB_SEED_SALT, x * SURFACE_PACKED_ICE_NOISE_SCALE, z * SURFACE_PACKED_ICE_NOISE_SCALE, 3, 0.6D);
            if (undersideNoise > UNDERSIDE_PACKED_ICE_BLOB_THRESHOLD) {
                // Example: noise 0.52 gives 2 + floor(0.14 × 14) = 3 blocks.
                int spikeLength = Mth.clamp(2 + Mth.floor((undersideNoise - UNDERSIDE_PACKED_ICE_BLOB_THRESHOLD) * 14.0D), 2, UNDERSIDE_PACKED_ICE_BLOB_HEIGHT_MAX);
                changed += placePackedIceHangingSpike(world, x, z, tunnelSlice.endY + 1, tunnelSlice.startY, packedIce, spikeLength, undersideNoise);
            }
        }

        return changed;
    }

    /**
     * Builds a main column of blobHeight blocks plus up to four rings of shorter columns: at
     * distance 1, at distance 2, on the diagonals, and at distance 3. Each ring needs higher
     * noise. Every column stops at its first non-air block or at maxBlobTopY.
     */
    private static int placePackedIceTopSpike(WorldGenLevel world, int x, int z, int topY, int maxBlobTopY, BlockState packedIce, int blobHeight, double blobNoise) {
        int changed = 0;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int step = 1; step <= blobHeight && topY + step <= maxBlobTopY; step++) {
            pos.set(x, topY + step, z);
            BlockState existing = world.getBlockState(pos);
            if (!existing.isAir()) {
                break;
            }
            world.setBlock(pos, packedIce, Block.UPDATE_CLIENTS);
            changed++;
        }

        // Example: blobHeight 6 gives rings of 4, 2, 1 and 1 blocks.
        int primaryHeight = Math.max(1, blobHeight - 2);
        int secondaryHeight = Math.max(1, blobHeight - 4);
        int diagonalHeight = Math.max(1, blobHeight - 6);
        int spurHeight = Math.max(1, blobHeight - 8);
        // Shoulders start from this column's topY, not from the neighbour's own ice top.
        changed += placePackedIceBlobShoulder(world, x + 1, z, topY, maxBlobTopY, packedIce, primaryHeight);
        changed += placePackedIceBlobShoulder(world, x - 1, z, topY, maxBlobTopY, packedIce, primaryHeight);
        changed += placePackedIceBlobShoulder(world, x, z + 1, topY, maxBlobTopY, packedIce, primaryHeight);
        changed += placePackedIceBlobShoulder(world, x, z - 1, topY, maxBlobTopY, packedIce, primaryHeight);
        // Thresholds of 0.45, 0.50 and 0.58 unlock the outer rings.
        if (blobNoise > SURFACE_PACKED_ICE_TOP_HEIGHT_THRESHOLD + 0.03D) {
            changed += placePackedIceBlobShoulder(world, x + 2, z, topY, maxBlobTopY, packedIce, secondaryHeight);
            changed += placePackedIceBlobShoulder(world, x - 2, z, topY, maxBlobTopY, packedIce, secondaryHeight);
            changed += placePackedIceBlobShoulder(world, x, z + 2, topY, maxBlobTopY, packedIce, secondaryHeight);
            changed += placePackedIceBlobShoulder(world, x, z - 2, topY, maxBlobTopY, packedIce, secondaryHeight);
        }
        if (blobNoise > SURFACE_PACKED_ICE_TOP_HEIGHT_THRESHOLD + 0.08D) {
            changed += placePackedIceBlobShoulder(world, x + 1, z + 1, topY, maxBlobTopY, packedIce, diagonalHeight);
            changed += placePackedIceBlobShoulder(world, x + 1, z - 1, topY, maxBlobTopY, packedIce, diagonalHeight);
            changed += placePackedIceBlobShoulder(world, x - 1, z + 1, topY, maxBlobTopY, packedIce, diagonalHeight);
            changed += placePackedIceBlobShoulder(world, x - 1, z - 1, topY, maxBlobTopY, packedIce, diagonalHeight);
        }
        if (blobNoise > SURFACE_PACKED_ICE_TOP_HEIGHT_THRESHOLD + 0.16D) {
            changed += placePackedIceBlobShoulder(world, x + 3, z, topY, maxBlobTopY, packedIce, spurHeight);
            changed += placePackedIceBlobShoulder(world, x - 3, z, topY, maxBlobTopY, packedIce, spurHeight);
            changed += placePackedIceBlobShoulder(world, x, z + 3, topY, maxBlobTopY, packedIce, spurHeight);
            changed += placePackedIceBlobShoulder(world, x, z - 3, topY, maxBlobTopY, packedIce, spurHeight);
        }
        return changed;
    }

    /**
     * Hangs packed ice down through air from attachmentY, never lower than one block above the
     * tunnel's first air block. Higher noise adds shorter pendants at the sides and then the
     * diagonals.
     */
    private static int placePackedIceHangingSpike(WorldGenLevel world, int x, int z, int attachmentY, int tunnelFloorY, BlockState packedIce, int spikeLength, double spikeNoise) {
        int changed = 0;
        // Example: attachment at floorY + 8, tunnel start at floorY + 1 and length 4 fill floorY +
        // 7 down to floorY + 4.
        int minY = Math.max(tunnelFloorY + 1, attachmentY - spikeLength);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int y = attachmentY - 1; y >= minY; y--) {
            pos.set(x, y, z);
            BlockState existing = world.getBlockState(pos);
            if (!existing.isAir()) {
                break;
            }
            world.setBlock(pos, packedIce, Block.UPDATE_CLIENTS);
            changed++;
        }

        // Example: length 6 gives side pendants of 4 and diagonal ones of 1. The thresholds are
        // 0.41 and 0.46.
        int sideLength = Math.max(1, spikeLength - 2);
        int outerLength = Math.max(1, spikeLength - 5);
        if (spikeNoise > UNDERSIDE_PACKED_ICE_BLOB_THRESHOLD + 0.03D) {
            changed += placePackedIcePendant(world, x + 1, z, attachmentY, tunnelFloorY, packedIce, sideLength);
            changed += placePackedIcePendant(world, x - 1, z, attachmentY, tunnelFloorY, packedIce, sideLength);
            changed += placePackedIcePendant(world, x, z + 1, attachmentY, tunnelFloorY, packedIce, sideLength);
            changed += placePackedIcePendant(world, x, z - 1, attachmentY, tunnelFloorY, packedIce, sideLength);
        }
        if (spikeNoise > UNDERSIDE_PACKED_ICE_BLOB_THRESHOLD + 0.08D) {
            changed += placePackedIcePendant(world, x + 1, z + 1, attachmentY, tunnelFloorY, packedIce, outerLength);
            changed += placePackedIcePendant(world, x + 1, z - 1, attachmentY, tunnelFloorY, packedIce, outerLength);
            changed += placePackedIcePendant(world, x - 1, z + 1, attachmentY, tunnelFloorY, packedIce, outerLength);
            changed += placePackedIcePendant(world, x - 1, z - 1, attachmentY, tunnelFloorY, packedIce, outerLength);
        }
        return changed;
    }

    /**
     * Same downward fill for one neighbouring column. Where attachmentY - 1 is already solid it
     * places nothing.
     */
    private static int placePackedIcePendant(WorldGenLevel world, int x, int z, int attachmentY, int tunnelFloorY, BlockState packedIce, int spikeLength) {
        if (spikeLength <= 0) {
            return 0;
        }
        int changed = 0;
        int minY = Math.max(tunnelFloorY + 1, attachmentY - spikeLength);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int y = attachmentY - 1; y >= minY; y--) {
            pos.set(x, y, z);
            BlockState existing = world.getBlockState(pos);
            if (!existing.isAir()) {
                break;
            }
            world.setBlock(pos, packedIce, Block.UPDATE_CLIENTS);
            changed++;
        }
        return changed;
    }

    /**
     * Upward twin of placePackedIcePendant: fills air above topY for up to maxHeight blocks, never
     * past maxBlobTopY.
     */
    private static int placePackedIceBlobShoulder(WorldGenLevel world, int x, int z, int topY, int maxBlobTopY, BlockState packedIce, int maxHeight) {
        if (maxHeight <= 0) {
            return 0;
        }
        int changed = 0;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int step = 1; step <= maxHeight && topY + step <= maxBlobTopY; step++) {
            pos.set(x, topY + step, z);
            BlockState existing = world.getBlockState(pos);
            if (!existing.isAir()) {
                break;
            }
            world.setBlock(pos, packedIce, Block.UPDATE_CLIENTS);
            changed++;
        }
        return changed;
    }

    /**
     * The seal for the block's own fluid comes first, then a seal for fluid in the surrounding
     * box, and air otherwise.
     */
    private static BlockState getCarvedCaveState(WorldGenLevel world, int x, int y, int z, BlockState existing, BlockState glacierIce) {
        BlockState sealState = getFluidSealState(world, x, y, z, existing);
        if (sealState != null) {
            return sealState;
        }

        sealState = getNearbyFluidSealState(world, x, y, z);
        if (sealState != null) {
            return sealState;
        }

        return Blocks.AIR.defaultBlockState();
    }

    // Lava nearby takes priority over water when choosing the block that seals the cave wall.
    private static BlockState getNearbyFluidSealState(WorldGenLevel world, int x, int y, int z) {
        // Every non-lava seal is the same packed ice state, so keeping the last one found loses
        // nothing.
        BlockState fallbackWaterSeal = null;
        BlockPos.MutableBlockPos scanPos = new BlockPos.MutableBlockPos();

        // Reads 5 × 7 × 5 positions minus the block itself, 174 reads for each carved block.
        for (int offsetY = -CAVE_FLUID_SEAL_VERTICAL_RADIUS; offsetY <= CAVE_FLUID_SEAL_VERTICAL_RADIUS; offsetY++) {
            for (int offsetX = -CAVE_FLUID_SEAL_HORIZONTAL_RADIUS; offsetX <= CAVE_FLUID_SEAL_HORIZONTAL_RADIUS; offsetX++) {
                for (int offsetZ = -CAVE_FLUID_SEAL_HORIZONTAL_RADIUS; offsetZ <= CAVE_FLUID_SEAL_HORIZONTAL_RADIUS; offsetZ++) {
                    if (offsetX == 0 && offsetY == 0 && offsetZ == 0) {
                        continue;
                    }
                    scanPos.set(x + offsetX, y + offsetY, z + offsetZ);
                    BlockState nearbyState = world.getBlockState(scanPos);
                    BlockState sealState = getFluidSealState(world, scanPos.getX(), scanPos.getY(), scanPos.getZ(), nearbyState);
                    if (sealState == null) {
                        continue;
                    }
                    if (nearbyState.getFluidState().is(Fluids.LAVA) || nearbyState.getFluidState().is(Fluids.FLOWING_LAVA)) {
                        return sealState;
                    }
                    fallbackWaterSeal = sealState;
                }
            }
        }

        return fallbackWaterSeal;
    }

    /**
     * Any block with a fluid state counts, not only pure fluid blocks. Lava becomes stone or
     * deepslate according to its surroundings; every other fluid becomes packed ice. Null means no
     * fluid.
     */
    private static BlockState getFluidSealState(WorldGenLevel world, int x, int y, int z, BlockState state) {
        if (state.getFluidState().isEmpty()) {
            return null;
        }
        if (state.getFluidState().is(Fluids.LAVA) || state.getFluidState().is(Fluids.FLOWING_LAVA)) {
            return resolveLavaSealState(world, x, y, z);
        }
        return Blocks.PACKED_ICE.defaultBlockState();
    }

    /**
     * Votes among the six neighbours of the lava block, skipping fluid ones. Deepslate wins only
     * with strictly more deepslate-replaceable than stone-replaceable neighbours; ties, including
     * none at all, give stone. Example: three deepslate and two stone neighbours give deepslate.
     */
    private static BlockState resolveLavaSealState(WorldGenLevel world, int x, int y, int z) {
        int deepslateCount = 0;
        int stoneCount = 0;
        BlockPos.MutableBlockPos neighborPos = new BlockPos.MutableBlockPos();

        for (Direction direction : Direction.values()) {
            neighborPos.set(x + direction.getStepX(), y + direction.getStepY(), z + direction.getStepZ());
            BlockState neighborState = world.getBlockState(neighborPos);
            if (!neighborState.getFluidState().isEmpty()) {
                continue;
            }
            if (neighborState.is(BlockTags.DEEPSLATE_ORE_REPLACEABLES)) {
                deepslateCount++;
            } else if (neighborState.is(BlockTags.STONE_ORE_REPLACEABLES)) {
                stoneCount++;
            }
        }

        if (deepslateCount > stoneCount) {
            return Blocks.DEEPSLATE.defaultBlockState();
        }
        return Blocks.STONE.defaultBlockState();
    }

    /**
     * Finds the Y range that tunnels leave open in this column's ice. Each main tunnel or crack
     * crossing the column gives a range starting at floorY + 1, and the union of all of them is
     * returned. Returns null when nothing crosses, when the center has no paths, or when the ice
     * is under five blocks.
     */
    private static TunnelSlice computeTunnelSlice(int x, int z, ColumnProfile columnProfile, int glacierHeight) {
        GlacierCenter center = columnProfile.center;
        if (center == null || center.tunnelPaths.length == 0 || glacierHeight < 5) {
            return null;
        }

        double dx = (x + 0.5D) - center.centerX;
        double dz = (z + 0.5D) - center.centerZ;
        int bestStartY = Integer.MAX_VALUE;
        int bestEndY = Integer.MIN_VALUE;

        for (TunnelPath tunnelPath : center.tunnelPaths) {
            double axisX = Math.cos(tunnelPath.angle);
            double axisZ = Math.sin(tunnelPath.angle);
            double along = dx * axisX + dz * axisZ;
            double across = dx * -axisZ + dz * axisX - tunnelPath.offset;
            // Adds the glacier half-width to the radius-based length. Example: radius 160,
            // lengthFactor 1.3 and halfRadius 20 give 208 + 31 = 239 blocks.
            double tunnelReach = center.radiusBlocks * tunnelPath.lengthFactor + center.bodyPath.halfRadius * GLACIER_BODY_RADIUS_MULTIPLIER;

            if (tunnelPath.sideCrack) {
                // edgeBias is the crack's offset minus the column's distance from the crack line.
                // Cracks skip columns with a mask above 0.78 and columns where this bias falls
                // below -0.9 × halfRadius.
                double edgeBias = Math.abs(tunnelPath.offset) - Math.abs(across);
                if (columnProfile.mask > SIDE_CRACK_EDGE_MASK_MAX || edgeBias < -tunnelPath.halfRadius * 0.9D) {
                    continue;
                }

                // The boost widens the crack by up to 70% and heightens it by up to 90%. Example:
                // halfRadius 1.6, offset 25 and across 1 clamp the boost to 1, giving width 2.72,
                // across 0.37, arch about 0.93 and, with a vertical radius of 1.8, about 3.2.
                double entranceBoost = Mth.clamp(edgeBias / Math.max(0.001D, tunnelPath.halfRadius * 1.6D), 0.0D, 1.0D);
                double widenedRadius = tunnelPath.halfRadius * (1.0D + entranceBoost * 0.70D);
                double normalizedAcross = Math.abs(across) / widenedRadius;
                if (Math.abs(along) > tunnelReach || normalizedAcross > 1.0D) {
                    continue;
                }

                double archFactor = Math.sqrt(Math.max(0.0D, 1.0D - normalizedAcross * normalizedAcross));
                double verticalRadius = tunnelPath.verticalRadius * archFactor * (1.0D + entranceBoost * 0.9D);
                if (verticalRadius <= 0.0D) {
                    continue;
                }

                int glacierBaseY = columnProfile.floorY;
                int glacierTopY = glacierBaseY + glacierHeight - 1;
                int tunnelBaseY = glacierBaseY + 1;
                // Example: glacierHeight 10 and verticalCenter 0.58 put the center at floorY +
                // floor(9 × 0.58) = floorY + 5. A vertical radius of 3.2 then ends the range at
                // floorY + 8, which the cap also allows.
                int tunnelCenterY = glacierBaseY + Mth.floor((glacierHeight - 1) * tunnelPath.verticalCenter);
                int tunnelStartY = tunnelBaseY;
                // The top ice block always stays: the range ends at least one block below it.
                int tunnelEndY = Math.min(glacierTopY - 1, tunnelCenterY + Mth.floor(verticalRadius));
                int tunnelClearHeight = tunnelEndY - tunnelStartY + 1;
                if (tunnelClearHeight < 2 || tunnelStartY > tunnelEndY) {
                    continue;
                }

                bestStartY = Math.min(bestStartY, tunnelStartY);
                bestEndY = Math.max(bestEndY, tunnelEndY);
                continue;
            }

            if (columnProfile.mask < TUNNEL_MASK_THRESHOLD) {
                continue;
            }

            double normalizedAcross = Math.abs(across) / tunnelPath.halfRadius;
            if (Math.abs(along) > tunnelReach || normalizedAcross > 1.0D) {
                continue;
            }

            double archFactor = Math.sqrt(Math.max(0.0D, 1.0D - normalizedAcross * normalizedAcross));
            double verticalRadius = tunnelPath.verticalRadius * archFactor;
            if (verticalRadius <= 0.0D) {
                continue;
            }

            int glacierBaseY = columnProfile.floorY;
            int glacierTopY = glacierBaseY + glacierHeight - 1;
            int tunnelBaseY = glacierBaseY + 1;
            int tunnelCenterY = glacierBaseY + Mth.floor((glacierHeight - 1) * tunnelPath.verticalCenter);
            int tunnelStartY = tunnelBaseY;
            int tunnelEndY = Math.min(glacierTopY - 1, tunnelCenterY + Mth.floor(verticalRadius));
            int tunnelClearHeight = tunnelEndY - tunnelStartY + 1;
            if (tunnelClearHeight < 2 || tunnelStartY > tunnelEndY) {
                continue;
            }

            bestStartY = Math.min(bestStartY, tunnelStartY);
            bestEndY = Math.max(bestEndY, tunnelEndY);
        }

        // When no path matched, the start is still Integer.MAX_VALUE and the end
        // Integer.MIN_VALUE, so this test is true.
        if (bestStartY > bestEndY) {
            return null;
        }
        return new TunnelSlice(bestStartY, bestEndY);
    }

    /**
     * Glacier ice already in place may be replaced, bedrock may not, any block holding fluid may,
     * and otherwise only a block with a sturdy top face.
     */
    private static boolean canReplaceFloor(WorldGenLevel world, BlockPos pos, BlockState state) {
        if (state.is(SubExpansionModBlocks.GLACIER_ICE.get())) {
            return true;
        }
        if (state.is(Blocks.BEDROCK)) {
            return false;
        }
        if (!state.getFluidState().isEmpty()) {
            return true;
        }
        return state.isFaceSturdy(world, pos, Direction.UP);
    }

    /**
     * Only bedrock resists carving; every other block, fluids included, may be replaced.
     */
    private static boolean canCarveBlock(BlockState state) {
        return !state.is(Blocks.BEDROCK);
    }

    /**
     * Sums octaves of value noise, each at double the frequency and persistence times the weight
     * of the one before, then divides by the total weight, so the result stays in [-1, 1).
     * Example: three octaves at 0.5 weigh 1, 0.5 and 0.25 and are divided by 1.75. Zero octaves
     * give 0.
     */
    private static double sampleFractalNoise(long seed, double x, double z, int octaves, double persistence) {
        double amplitude = 1.0D;
        double frequency = 1.0D;
        double sum = 0.0D;
        double normalization = 0.0D;

        for (int octave = 0; octave < octaves; octave++) {
            // Each octave offsets the seed so that it reads a different lattice.
            sum += sampleValueNoise(seed + octave * 0x4606F1FL, x * frequency, z * frequency) * amplitude;
            normalization += amplitude;
            amplitude *= persistence;
            frequency *= 2.0D;
        }

        return normalization == 0.0D ? 0.0D : sum / normalization;
    }

    /**
     * Bilinear blend of the four lattice values around the point, with smoothstep weights that
     * flatten the slope at every lattice line.
     */
    private static double sampleValueNoise(long seed, double x, double z) {
        // Mth.floor rounds toward negative infinity, so negative coordinates still get fractions
        // in [0, 1).
        int x0 = Mth.floor(x);
        int z0 = Mth.floor(z);
        double tx = x - x0;
        double tz = z - z0;

        // Example: tx 0.25 gives 0.0625 × 2.5 ≈ 0.156.
        double sx = tx * tx * (3.0D - 2.0D * tx);
        double sz = tz * tz * (3.0D - 2.0D * tz);

        double v00 = latticeValue(seed, x0, z0);
        double v10 = latticeValue(seed, x0 + 1, z0);
        double v01 = latticeValue(seed, x0, z0 + 1);
        double v11 = latticeValue(seed, x0 + 1, z0 + 1);

        return lerp(sz, lerp(sx, v00, v10), lerp(sx, v01, v11));
    }

    // Maps a hashed lattice point to a value in [-1, 1).
    private static double latticeValue(long seed, int x, int z) {
        long mixed = mixSeed(seed, x, z, 0x9E3779B97F4A7C15L);
        // Keeps the top 53 bits and scales them by 2^-53 to get [0, 1) before stretching.
        return ((mixed >>> 11) * 0x1.0p-53D) * 2.0D - 1.0D;
    }

    // Combines seed, coordinates and salt, then scrambles the bits with a 64-bit finalizer.
    private static long mixSeed(long seed, long x, long z, long salt) {
        // The same seed, coordinates and salt always give the same value. Coordinate products wrap
        // on overflow as Java long arithmetic does. Used both for region random seeds and for
        // noise lattice points.
        long value = seed ^ salt;
        value += x * 0x4F9939F508L;
        value += z * 0x1EF1565BD5L;
        value = (value ^ (value >>> 33)) * 0xFF51AFD7ED558CCDL;
        value = (value ^ (value >>> 33)) * 0xC4CEB9FE1A85EC53L;
        return value ^ (value >>> 33);
    }

    private static double lerp(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    /**
     * One rolled center with everything computeColumnProfile and computeTunnelSlice read.
     * noiseScale and floorNoiseScale multiply block coordinates before sampling, edgeNoise weights
     * the outline noise, and the other values are in blocks.
     */
    record GlacierCenter(
            double centerX,
            double centerZ,
            double radiusBlocks,
            double noiseScale,
            double maxHeight,
            double edgeNoise,
            BodyPath bodyPath,
            TunnelPath[] tunnelPaths,
            int baseFloorY,
            double floorNoiseScale,
            double floorNoiseAmplitude,
            int baseCaveHeight
    ) {
    }

    /**
     * Result for one column: height is the ice stack size, mask the glacier mask, score the
     * winning carve score, and center the winning center or null.
     */
    record ColumnProfile(int height, int floorY, int ceilingY, double mask, double score, GlacierCenter center) {
        /**
         * An empty profile has floorY and ceilingY both 0, so it carves nothing.
         */
        private boolean carvesCave() {
            return this.ceilingY > this.floorY;
        }
    }

    private record CaveFloorHit(int floorY, int ceilingY) {
    }

    /**
     * Inclusive range of Y levels kept as air inside the ice.
     */
    private record TunnelSlice(int startY, int endY) {
    }

    /**
     * Shape of the cave body around a center: axis angle and sideways offset, base half-width,
     * length as a fraction of the radius, two bend waves, width wobbles, shear, end pinch and wave
     * phase.
     */
    private record BodyPath(
            double angle,
            double offset,
            double halfRadius,
            double lengthFactor,
            double bendAmplitude,
            double secondaryBendAmplitude,
            double bendFrequency,
            double widthWobble,
            double secondaryWidthWobble,
            double shear,
            double endPinch,
            double wavePhase
    ) {
    }

    /**
     * One straight tunnel in the center's frame. sideCrack marks the cross cracks, which follow
     * the edge rules in computeTunnelSlice.
     */
    private record TunnelPath(
            double angle,
            double offset,
            double halfRadius,
            double lengthFactor,
            double verticalCenter,
            double verticalRadius,
            boolean sideCrack
    ) {
    }
}
