/*
 * Paints wavy horizontal strips of granite, andesite, diorite, tuff, packed ice or red sandstone
 * into the underground of each chunk, but only when the strip setting passes the mod's worldgen
 * config check. place walks all 256 columns, classifies the surface biome once per column and
 * samples two slow 2D noises. Then, for each block from the world bottom up to four below the
 * surface, it asks every StripVariant whether it may replace that block and how strongly it scores
 * there. All randomness comes from noise2, hash and mix64 seeded by the world seed, so the result
 * depends only on seed and coordinates.
 */
package net.mcreator.subexpansion.world.features;

import net.mcreator.subexpansion.SubExpansionModConfig;
import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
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

public class StoneStripFeature extends Feature<NoneFeatureConfiguration> {

   private static final TagKey<Biome> DESERT_BIOMES = TagKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("c", "is_desert"));
   private static final TagKey<Biome> SNOWY_BIOMES = TagKey.create(Registries.BIOME, ResourceLocation.fromNamespaceAndPath("c", "is_snowy"));
   private static final TagKey<Block> SANDSTONE_ORE_REPLACEABLES = TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("sub_expansion", "sandstone_ore_replaceables"));
   private static final TagKey<Block> DEEP_SANDSTONE_ORE_REPLACEABLES = TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("sub_expansion", "deep_sandstone_ore_replaceables"));
   /**
    * Strips stop this many blocks below the generation-time surface height, so a column whose
    * surface is at y=70 is filled only up to y=66.
    */
   private static final int MIN_SURFACE_DEPTH = 4;
   /**
    * Block coordinates are multiplied by this to get noise coordinates, so one lattice cell spans
    * about 222 blocks.
    */
   private static final double REGION_FREQUENCY = 0.0045D;
   private static final double DRIFT_FREQUENCY = 0.009D;
   private static final double LARGE_WARP_FREQUENCY = 0.016D;
   private static final double SMALL_WARP_FREQUENCY = 0.045D;
   /**
    * Multiplies the [-1, 1) warp noise, so the large warp shifts bands by up to 18 blocks and the
    * small warp by up to 5.
    */
   private static final double LARGE_WARP_STRENGTH = 18.0D;
   private static final double SMALL_WARP_STRENGTH = 5.0D;
   private static final double BAND_MIN = 0.42D;
   private static final double BAND_MAX = 0.62D;
   private static final double BAND_FEATHER = 0.06D;
   private static final double SELECTOR_FEATHER = 0.18D;

   public StoneStripFeature() {
      super(NoneFeatureConfiguration.CODEC);
   }

   public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
      if (!SubExpansionModConfig.isRegularWorldgenFeatureEnabled(SubExpansionModConfig.COMMON.enableStoneStrips)) {
         return false;
      } else {
         WorldGenLevel world = context.level();
         ChunkPos chunkPos = new ChunkPos(context.origin());
         long seed = world.getSeed();
         int minBuildHeight = world.getMinBuildHeight();
         int maxBuildHeight = world.getMaxBuildHeight() - 1;
         BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
         BlockPos.MutableBlockPos biomePos = new BlockPos.MutableBlockPos();
         int replaced = 0;

         for(int localX = 0; localX < 16; ++localX) {
            int x = chunkPos.getMinBlockX() + localX;

            for(int localZ = 0; localZ < 16; ++localZ) {
               int z = chunkPos.getMinBlockZ() + localZ;
               int surfaceY = Mth.clamp(world.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z), minBuildHeight, maxBuildHeight);
               int topY = Math.min(surfaceY - MIN_SURFACE_DEPTH, maxBuildHeight);
               if (topY > minBuildHeight) {
                  // The biome is read once at the surface, so the whole column uses that biome's
                  // allowed variants even where the biome differs further down.
                  biomePos.set(x, surfaceY, z);
                  BiomeProfile biomeProfile = BiomeProfile.from(world.getBiome(biomePos));
                  // The different seed offsets keep selector and drift independent, and both are
                  // shared by every variant and every y in the column.
                  double selectorNoise = noise2(seed + 17L, x * REGION_FREQUENCY, z * REGION_FREQUENCY);
                  double driftNoise = noise2(seed + 35L, x * DRIFT_FREQUENCY, z * DRIFT_FREQUENCY);

                  for(int y = minBuildHeight; y <= topY; ++y) {
                     pos.set(x, y, z);
                     BlockState currentState = world.getBlockState(pos);
                     // The replaceable variant with the highest positive score wins this block
                     StripVariant bestVariant = null;
                     double bestScore = 0.0D;
                     // Variants are tried in declaration order and only a strictly higher score
                     // takes over, so on a tie the earlier variant keeps the block.
                     for(StripVariant variant : StripVariant.values()) {
                        if (variant.canReplace(currentState, biomeProfile)) {
                           double score = variant.score(seed, x, y, z, selectorNoise, driftNoise);
                           if (score > bestScore) {
                              bestScore = score;
                              bestVariant = variant;
                           }
                        }
                     }

                     // Blocks already of the winning type are skipped, so replaced counts only
                     // real changes and the return value reflects them.
                     if (bestVariant != null && !currentState.is(bestVariant.blockState.getBlock())) {
                        world.setBlock(pos, bestVariant.blockState, Block.UPDATE_CLIENTS);
                        ++replaced;
                     }
                  }
               }
            }
         }

         return replaced > 0;
      }
   }

   /**
    * Value noise: hashes the four integer lattice corners around (x, z) with y fixed at 0, eases
    * the fractional offsets and blends bilinearly. For x=2.5 the corners are at 2 and 3 and the
    * weight is smooth(0.5)=0.5, and the result stays within the corners' [-1, 1) range.
    */
   private static double noise2(long seed, double x, double z) {
      int x0 = Mth.floor(x);
      int z0 = Mth.floor(z);
      double dx = x - x0;
      double dz = z - z0;
      double v00 = hash(seed, x0, 0, z0);
      double v10 = hash(seed, x0 + 1, 0, z0);
      double v01 = hash(seed, x0, 0, z0 + 1);
      double v11 = hash(seed, x0 + 1, 0, z0 + 1);
      double sx = smooth(dx);
      double sz = smooth(dz);
      return Mth.lerp(sz, Mth.lerp(sx, v00, v10), Mth.lerp(sx, v01, v11));
   }

   /**
    * Cubic ease 3t²−2t³ maps 0 to 0, 0.5 to 0.5 and 1 to 1 with zero slope at both ends, so noise
    * has no creases at cell edges.
    */
   private static double smooth(double value) {
      return value * value * (3.0D - 2.0D * value);
   }

   /**
    * Soft trapezoid that is 1 inside [min, max], 0 at or beyond feather outside it, and eased in
    * between. With min 0.42, max 0.62, feather 0.06 and value 0.39, the ramp fraction is
    * (0.39−0.36)/0.06=0.5, so the result is smooth(0.5)=0.5.
    */
   private static double windowScore(double value, double min, double max, double feather) {
      if (value <= min - feather || value >= max + feather) {
         return 0.0D;
      } else if (value >= min && value <= max) {
         return 1.0D;
      } else if (value < min) {
         return smooth(Mth.clamp((value - (min - feather)) / feather, 0.0D, 1.0D));
      } else {
         return smooth(Mth.clamp(((max + feather) - value) / feather, 0.0D, 1.0D));
      }
   }

   /**
    * Each int coordinate widens to long, is multiplied by its own constant and is XORed into the
    * seed before mixing, so neighbouring lattice points give unrelated values.
    */
   private static double hash(long seed, int x, int y, int z) {
      long mixed = seed;
      mixed ^= x * 341873128712L;
      mixed ^= y * 132897987541L;
      mixed ^= z * 42317861L;
      mixed = mix64(mixed);
      // Top 53 bits scaled to [0, 1), then mapped to [-1, 1)
      return (mixed >>> 11) * 1.1102230246251565E-16D * 2.0D - 1.0D;
   }

   /**
    * Alternating xor-shift and multiply steps spread input bits across the whole word.
    */
   private static long mix64(long value) {
      value ^= value >>> 33;
      value *= -49064778989728563L;
      value ^= value >>> 33;
      value *= -4265267296055464877L;
      value ^= value >>> 33;
      return value;
   }

   private enum BiomeProfile {
      NORMAL,
      DESERT,
      SNOWY;

      /**
       * The desert tag is checked first, so a biome carrying both tags counts as DESERT.
       */
      private static BiomeProfile from(Holder<Biome> biome) {
         if (biome.is(DESERT_BIOMES)) {
            return DESERT;
         } else {
            return biome.is(SNOWY_BIOMES) ? SNOWY : NORMAL;
         }
      }

      /**
       * Deserts allow only diorite and red sandstone, and snowy biomes only andesite, tuff and
       * packed ice. Every other biome allows everything except red sandstone and packed ice.
       */
      private boolean allows(StripVariant variant) {
         if (this == DESERT) {
            return variant == StripVariant.DIORITE || variant == StripVariant.RED_SANDSTONE;
         } else if (this == SNOWY) {
            return variant == StripVariant.ANDESITE || variant == StripVariant.TUFF || variant == StripVariant.PACKED_ICE;
         } else {
            return variant != StripVariant.RED_SANDSTONE && variant != StripVariant.PACKED_ICE;
         }
      }
   }

   /**
    * selectorCenter and selectorHalfWidth place each variant's region window on the column
    * selector noise. bandFrequency sets the vertical sine rate (granite's 0.18 repeats about every
    * 35 blocks), widthScale narrows the band, and phaseSalt offsets the seeds of its own noises.
    */
   private enum StripVariant {
      GRANITE(Blocks.GRANITE.defaultBlockState(), BlockTags.STONE_ORE_REPLACEABLES, -0.78D, 0.28D, 0.18D, 1.0D, 49L),
      ANDESITE(Blocks.ANDESITE.defaultBlockState(), BlockTags.STONE_ORE_REPLACEABLES, -0.1D, 0.28D, 0.19D, 1.0D, 55L),
      DIORITE(Blocks.DIORITE.defaultBlockState(), null, 0.42D, 0.3D, 0.17D, 1.0D, 61L),
      TUFF(Blocks.TUFF.defaultBlockState(), null, 0.74D, 0.26D, 0.2D, 1.0D, 65L),
      PACKED_ICE(Blocks.PACKED_ICE.defaultBlockState(), null, -0.46D, 0.24D, 0.18D, 0.62D, 83L),
      RED_SANDSTONE(Blocks.RED_SANDSTONE.defaultBlockState(), DEEP_SANDSTONE_ORE_REPLACEABLES, 0.08D, 0.28D, 0.18D, 1.0D, 97L);

      private final BlockState blockState;
      private final TagKey<Block> replacementTag;
      private final double selectorCenter;
      private final double selectorHalfWidth;
      private final double bandFrequency;
      private final double widthScale;
      private final long phaseSalt;

      private StripVariant(BlockState blockState, TagKey<Block> replacementTag, double selectorCenter, double selectorHalfWidth, double bandFrequency, double widthScale, long phaseSalt) {
         this.blockState = blockState;
         this.replacementTag = replacementTag;
         this.selectorCenter = selectorCenter;
         this.selectorHalfWidth = selectorHalfWidth;
         this.bandFrequency = bandFrequency;
         this.widthScale = widthScale;
         this.phaseSalt = phaseSalt;
      }

      /**
       * Biome permission comes first. Diorite in deserts then needs the mod's sandstone
       * replaceables tag, and packed ice needs the mod's frosted stone or frosted deepslate.
       * Otherwise the variant's own tag applies, with tuff falling back to deepslate replaceables
       * and the rest to stone replaceables.
       */
      private boolean canReplace(BlockState state, BiomeProfile biomeProfile) {
         if (!biomeProfile.allows(this)) {
            return false;
         } else if (this == DIORITE && biomeProfile == BiomeProfile.DESERT) {
            return state.is(SANDSTONE_ORE_REPLACEABLES);
         } else if (this == PACKED_ICE) {
            return state.is(SubExpansionModBlocks.FROSTED_STONE.get()) || state.is(SubExpansionModBlocks.FROSTED_DEEPSLATE.get());
         } else if (this.replacementTag != null) {
            return state.is(this.replacementTag);
         } else {
            return this == TUFF ? state.is(BlockTags.DEEPSLATE_ORE_REPLACEABLES) : state.is(BlockTags.STONE_ORE_REPLACEABLES);
         }
      }

      private double score(long seed, int x, int y, int z, double selectorNoise, double driftNoise) {
         // For granite the window is [−1.06, −0.5]: full inside it and reaching 0 at −1.24 and
         // −0.32.
         double regionScore = windowScore(selectorNoise, this.selectorCenter - this.selectorHalfWidth, this.selectorCenter + this.selectorHalfWidth, SELECTOR_FEATHER);
         double largeWarp = noise2(seed + this.phaseSalt + 113L, x * LARGE_WARP_FREQUENCY, z * LARGE_WARP_FREQUENCY) * LARGE_WARP_STRENGTH;
         double smallWarp = noise2(seed + this.phaseSalt + 121L, x * SMALL_WARP_FREQUENCY, z * SMALL_WARP_FREQUENCY) * SMALL_WARP_STRENGTH;
         // The warps and selectorNoise×10 shift the effective y per column, so strips tilt and
         // wander instead of lying flat.
         double bandCoordinate = (y + largeWarp + smallWarp + selectorNoise * 10.0D) * this.bandFrequency;
         double phase = driftNoise * 1.8D + noise2(seed + this.phaseSalt + 131L, x * 0.012D, z * 0.012D) * 1.4D;
         double bandValue = 0.5D + 0.5D * Math.sin(bandCoordinate + phase);
         double bandCenter = 0.52D;
         double halfWidth = 0.1D * this.widthScale;
         double bandScore = windowScore(bandValue, bandCenter - halfWidth, bandCenter + halfWidth, BAND_FEATHER);
         // Outside the band the score is 0 whatever the region, so a block is replaced only where
         // it lies in some variant's band.
         if (bandScore <= 0.0D) {
            return 0.0D;
         } else {
            double shoulderValue = 0.5D + 0.5D * Math.sin(bandCoordinate * 0.55D + phase * 0.65D + 1.1D);
            double shoulderScore = windowScore(shoulderValue, 0.32D, 0.78D, 0.1D);
            // A full band with regionScore and shoulderScore both 0 still scores 0.48×0.82≈0.39,
            // so variants also appear outside their region. Full scores everywhere give 1.12,
            // which lets the region's own variant win overlaps.
            double regionWeight = 0.48D + regionScore * 0.52D;
            return bandScore * regionWeight * (0.82D + shoulderScore * 0.18D) + regionScore * 0.12D;
         }
      }
   }
}
