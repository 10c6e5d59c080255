/*
 * Keeps one looping ambient sound playing for each frigid geyser block near the player on the
 * client. Each client tick either stops everything, when there is no level or player, the game is
 * paused or the config disables the loop, or counts down a cooldown and, at zero, rescans around
 * the player's block. A rescan reconciles ACTIVE_SOUNDS with the geysers found: sounds for geysers
 * no longer found, or already stopped, are stopped and dropped, and a new sound is started for
 * each found geyser without one. The map and cooldown are static state shared by these methods and
 * reset by stopAllSounds.
 */
package net.mcreator.subexpansion.client;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.mcreator.subexpansion.SubExpansionModConfig;
import net.mcreator.subexpansion.client.sound.FrigidGeyserAmbientLoopSound;
import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = "sub_expansion", value = Dist.CLIENT)
public class FrigidGeyserAmbientClientEvents {
    /**
     * Keyed by immutable geyser positions; each value is the sound started for that geyser.
     */
    private static final Map<BlockPos, FrigidGeyserAmbientLoopSound> ACTIVE_SOUNDS = new HashMap<>();
    /**
     * Ticks left before the next scan; 0 means the next tick scans.
     */
    private static int scanCooldown = 0;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        ClientLevel level = minecraft.level;
        if (level == null || minecraft.player == null || minecraft.isPaused()
                || !SubExpansionModConfig.CLIENT.enableFrigidGeyserLoopSound.get()) {
            stopAllSounds();
            return;
        }

        // With an interval of N a scan runs once every N+1 ticks: for N = 20 the scan sets 20,
        // twenty ticks count down to 0, and the twenty-first tick scans again.
        if (scanCooldown > 0) {
            --scanCooldown;
            return;
        }
        scanCooldown = SubExpansionModConfig.CLIENT.frigidGeyserLoopScanInterval.get();
        syncNearbyGeysers(minecraft, level, minecraft.player.blockPosition());
    }

    private static void syncNearbyGeysers(Minecraft minecraft, ClientLevel level, BlockPos center) {
        Set<BlockPos> nearbyGeysers = findNearbyGeysers(level, center);
        // Removal goes through the iterator because removing from the map while looping over it
        // directly would throw ConcurrentModificationException.
        Iterator<Map.Entry<BlockPos, FrigidGeyserAmbientLoopSound>> iterator = ACTIVE_SOUNDS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<BlockPos, FrigidGeyserAmbientLoopSound> entry = iterator.next();
            // A stopped sound is dropped here even if its geyser is still near, so the loop below
            // starts a fresh one for it.
            if (!nearbyGeysers.contains(entry.getKey()) || entry.getValue().isStopped()) {
                entry.getValue().stopLoop();
                iterator.remove();
            }
        }

        for (BlockPos geyserPos : nearbyGeysers) {
            FrigidGeyserAmbientLoopSound sound = ACTIVE_SOUNDS.get(geyserPos);
            if (sound == null || sound.isStopped()) {
                FrigidGeyserAmbientLoopSound newSound = new FrigidGeyserAmbientLoopSound(geyserPos);
                ACTIVE_SOUNDS.put(geyserPos, newSound);
                minecraft.getSoundManager().play(newSound);
            }
        }
    }

    /**
     * Walks a box of blocks around the centre and keeps only positions within the configured start
     * distance; comparing squared distances avoids a square root. With radii 8 and 4 the box holds
     * 17 × 9 × 17 = 2601 positions.
     */
    private static Set<BlockPos> findNearbyGeysers(ClientLevel level, BlockPos center) {
        Set<BlockPos> geysers = new HashSet<>();
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        int horizontalRadius = SubExpansionModConfig.CLIENT.frigidGeyserLoopHorizontalRadius.get();
        int verticalRadius = SubExpansionModConfig.CLIENT.frigidGeyserLoopVerticalRadius.get();
        double startDistanceSqr = Math.pow(SubExpansionModConfig.CLIENT.frigidGeyserLoopStartDistance.get(), 2.0);
        for (int y = center.getY() - verticalRadius; y <= center.getY() + verticalRadius; ++y) {
            for (int x = center.getX() - horizontalRadius; x <= center.getX() + horizontalRadius; ++x) {
                for (int z = center.getZ() - horizontalRadius; z <= center.getZ() + horizontalRadius; ++z) {
                    cursor.set(x, y, z);
                    if (center.distSqr(cursor) > startDistanceSqr) {
                        continue;
                    }
                    if (level.getBlockState(cursor).is(SubExpansionModBlocks.FRIGID_GEYSER.get())) {
                        // The cursor is reused for every position, so it is copied to an immutable
                        // position before being stored; otherwise every entry would share one
                        // changing object.
                        geysers.add(cursor.immutable());
                    }
                }
            }
        }
        return geysers;
    }

    private static void stopAllSounds() {
        for (FrigidGeyserAmbientLoopSound sound : ACTIVE_SOUNDS.values()) {
            sound.stopLoop();
        }
        ACTIVE_SOUNDS.clear();
        // Zeroing the cooldown makes the first tick after conditions return scan right away.
        scanCooldown = 0;
    }
}
