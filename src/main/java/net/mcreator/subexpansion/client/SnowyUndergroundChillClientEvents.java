/*
 * Spawns white ash particles around the camera each client tick while the camera is underground
 * beneath a snowy biome. onClientTick checks for a level, a camera entity, an unpaused game, the
 * config switch and that the camera's eye block qualifies through shouldSpawnChill, then turns the
 * configured density into a number of attempts. Each attempt picks a random point near the camera
 * and spawns a particle only if that point is air and also passes shouldSpawnChill.
 * shouldSpawnChill needs the position far enough below the world surface, out of sky view, and
 * under a column whose surface biome carries the snowy tag.
 */
package net.mcreator.subexpansion.client;

import net.mcreator.subexpansion.SubExpansionModConfig;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = "sub_expansion", value = Dist.CLIENT)
public class SnowyUndergroundChillClientEvents {
    /**
     * Biome tag c:is_snowy, from the shared "c" tag namespace rather than this mod's own.
     */
    private static final TagKey<Biome> SNOWY_BIOMES = TagKey.create(
            Registries.BIOME,
            ResourceLocation.fromNamespaceAndPath("c", "is_snowy")
    );
    /**
     * Cap on the whole-number part of the density.
     */
    private static final int MAX_PARTICLE_ATTEMPTS_PER_TICK = 128;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        ClientLevel level = minecraft.level;
        Entity cameraEntity = minecraft.getCameraEntity();
        if (level == null || cameraEntity == null || minecraft.isPaused()) {
            return;
        }

        BlockPos cameraPos = BlockPos.containing(cameraEntity.getEyePosition());
        if (!SubExpansionModConfig.CLIENT.enableSnowyUndergroundChill.get() || !shouldSpawnChill(level, cameraPos)) {
            return;
        }

        RandomSource random = level.random;
        float density = SubExpansionModConfig.CLIENT.snowyUndergroundChillDensity.get().floatValue();
        // Whole part gives guaranteed attempts, the fraction is the chance of one more
        int attempts = Math.min(MAX_PARTICLE_ATTEMPTS_PER_TICK, Math.max(0, (int) density));
        // For density 2.3, attempts is 2 and a roll below 0.3 adds a third, averaging 2.3 per
        // tick. A negative density gives 0 attempts and no extra, while density 200 gives 128 plus
        // an extra that always follows, since the remainder exceeds 1.
        if (random.nextFloat() < density - attempts) {
            attempts++;
        }
        for (int i = 0; i < attempts; i++) {
            trySpawnParticle(level, cameraEntity, random);
        }
    }

    private static void trySpawnParticle(ClientLevel level, Entity cameraEntity, RandomSource random) {
        double horizontalRadius = SubExpansionModConfig.CLIENT.snowyUndergroundChillHorizontalRadius.get();
        double verticalRadius = SubExpansionModConfig.CLIENT.snowyUndergroundChillVerticalRadius.get();

        // Horizontal offsets span one radius centred on the camera, while the vertical one runs
        // from 0.35 below to 0.65 above, so with radius 10 particles appear from 3.5 below to 6.5
        // above the entity's feet.
        double spawnX = cameraEntity.getX() + (random.nextDouble() - 0.5) * horizontalRadius;
        double spawnY = cameraEntity.getY() + (random.nextDouble() - 0.35) * verticalRadius;
        double spawnZ = cameraEntity.getZ() + (random.nextDouble() - 0.5) * horizontalRadius;
        BlockPos spawnPos = BlockPos.containing(spawnX, spawnY, spawnZ);
        // Each point is rechecked because it may lie in another column, with a different surface
        // height or sky view, than the camera.
        if (!level.isEmptyBlock(spawnPos) || !shouldSpawnChill(level, spawnPos)) {
            return;
        }

        level.addParticle(ParticleTypes.WHITE_ASH, spawnX, spawnY, spawnZ, 0.0, 0.0, 0.0);
    }

    private static boolean shouldSpawnChill(ClientLevel level, BlockPos pos) {
        int surfaceY = level.getHeight(Heightmap.Types.WORLD_SURFACE, pos.getX(), pos.getZ());
        // With a surface at 70 and a minimum depth of 8, only positions at y 62 or lower pass.
        if (pos.getY() > surfaceY - SubExpansionModConfig.CLIENT.snowyUndergroundChillMinBelowSurface.get()) {
            return false;
        }
        if (level.canSeeSky(pos)) {
            return false;
        }

        // The biome is read at the surface height of the column, so the snowy test follows the
        // biome above rather than any biome at the cave's depth.
        BlockPos surfacePos = new BlockPos(pos.getX(), Math.max(pos.getY(), surfaceY), pos.getZ());
        return level.getBiome(surfacePos).is(SNOWY_BIOMES);
    }
}
