/*
 * Plays a looping ambient sound fixed to the centre of one frigid geyser block. Each tick it stops
 * itself if there is no level or player, the game is paused, the block's chunk is unloaded, the
 * block is no longer a frigid geyser, or the player is too far away. Otherwise it re-pins its
 * position. stopLoop lets outside callers end it.
 */
package net.mcreator.subexpansion.client.sound;

import net.mcreator.subexpansion.SubExpansionModSounds;
import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class FrigidGeyserAmbientLoopSound extends AbstractTickableSoundInstance {
	/**
	 * Kept squared so it can be compared with distSqr without a square root: 6.5 * 6.5 = 42.25.
	 */
	private static final double STOP_DISTANCE_SQR = 6.5D * 6.5D;

	private final BlockPos pos;

	public FrigidGeyserAmbientLoopSound(BlockPos pos) {
		super(SubExpansionModSounds.FRIGID_GEYSER_AMBIENT.get(), SoundSource.AMBIENT, RandomSource.create());
		// An immutable copy, so a mutable position passed in cannot later move or break the sound.
		this.pos = pos.immutable();
		this.looping = true;
		this.delay = 0;
		this.volume = 0.7F;
		this.pitch = 1.0F;
		this.relative = false;
		this.attenuation = SoundInstance.Attenuation.LINEAR;
		updatePosition();
	}

	@Override
	public void tick() {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.level == null || minecraft.player == null || minecraft.isPaused()) {
			stop();
			return;
		}

		if (!minecraft.level.isLoaded(this.pos) || !minecraft.level.getBlockState(this.pos).is(SubExpansionModBlocks.FRIGID_GEYSER.get())) {
			stop();
			return;
		}

		// Compares whole block coordinates of the player's feet and the geyser. An offset of (6,
		// 2, 0) gives 40 and the sound keeps playing; an offset of (6, 3, 0) gives 45 and stops
		// it.
		if (minecraft.player.blockPosition().distSqr(this.pos) > STOP_DISTANCE_SQR) {
			stop();
			return;
		}

		updatePosition();
	}

	public void stopLoop() {
		stop();
	}

	private void updatePosition() {
		// The 0.5 offsets place the sound at the block's centre rather than its corner.
		this.x = this.pos.getX() + 0.5D;
		this.y = this.pos.getY() + 0.5D;
		this.z = this.pos.getZ() + 0.5D;
	}
}
