// Stand-in for Minecraft's ClientLevel (stubs/): the client's copy of a level; it shows particles, plays local sounds and animates blocks near the player.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
	private static final int ANIMATE_TICKS = 667;

	public ClientLevel(Holder<Biome> defaultBiome) {
		super(true, defaultBiome, 0L);
	}

	/**
	 * Block ticks run on the server only.
	 */
	@Override
	public void scheduleTick(BlockPos pos, Block block, int delay) {
	}

	public void addParticle(ParticleOptions options, double x, double y, double z, double xd, double yd, double zd) {
		Minecraft.getInstance().particleEngine.createParticle(options, this, x, y, z, xd, yd, zd);
	}

	@Override
	public void playLocalSound(BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		Minecraft.getInstance().getSoundManager().play(new SimpleSoundInstance(sound, source, volume, pitch, random, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5));
	}

	/**
	 * Advances time and calls animateTick on random blocks within 16 blocks of the player.
	 */
	public void tick() {
		gameTime++;
		if (Minecraft.getInstance().player == null)
			return;
		BlockPos center = Minecraft.getInstance().player.blockPosition();
		for (int attempt = 0; attempt < ANIMATE_TICKS; attempt++) {
			BlockPos pos = center.offset(random.nextInt(33) - 16, random.nextInt(33) - 16, random.nextInt(33) - 16);
			BlockState state = getBlockState(pos);
			state.getBlock().animateTick(state, this, pos, random);
		}
	}
}
