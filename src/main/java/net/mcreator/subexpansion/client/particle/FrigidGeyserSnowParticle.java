/*
 * Spawns and animates a drifting snow particle that falls slowly under gravity and slows through
 * friction, with random jitter, size and lifetime scaled by two client config multipliers.
 * Provider passes its one SpriteSet to every particle it creates. Each tick the particle picks a
 * sprite from that set by age and recomputes alpha from lifetime and age, so it fades from 0.95
 * towards 0.6.
 */
package net.mcreator.subexpansion.client.particle;

import net.mcreator.subexpansion.SubExpansionModConfig;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;

public class FrigidGeyserSnowParticle extends TextureSheetParticle {
	private final SpriteSet sprites;

	protected FrigidGeyserSnowParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
		super(level, x, y, z, xd, yd, zd);
		this.sprites = sprites;
		this.friction = 0.92F;
		this.gravity = 0.018F;
		this.speedUpWhenYMotionIsBlocked = true;
		this.hasPhysics = false;

		// Jitters the given velocity so particles spawned with the same motion spread apart: each
		// horizontal axis gains -0.01 to +0.01, and vertical gains 0 to 0.03 upward.
		this.xd = xd + (this.random.nextDouble() - 0.5D) * 0.02D;
		this.yd = yd + this.random.nextDouble() * 0.03D;
		this.zd = zd + (this.random.nextDouble() - 0.5D) * 0.02D;

		float sizeMultiplier = SubExpansionModConfig.CLIENT.frigidGeyserParticleSizeMultiplier.get().floatValue();
		float lifetimeMultiplier = SubExpansionModConfig.CLIENT.frigidGeyserParticleLifetimeMultiplier.get().floatValue();
		// The base size is 0.045 to 0.085 before scaling; a roll of 0.5 with multiplier 2.0 gives
		// (0.045 + 0.02) * 2 = 0.13.
		this.quadSize = (0.045F + this.random.nextFloat() * 0.040F) * sizeMultiplier;
		// Mth.nextInt includes both bounds, so the base is 22 to 42 ticks. Math.max keeps at least
		// 1 tick when the multiplier is tiny: 30 * 0.01 = 0.3 rounds to 0, which is raised to 1.
		this.lifetime = Math.max(1, Math.round(Mth.nextInt(this.random, 22, 42) * lifetimeMultiplier));
		this.alpha = 0.95F;
		this.setSpriteFromAge(sprites);
	}

	@Override
	public void tick() {
		super.tick();
		this.setSpriteFromAge(this.sprites);
		if (this.lifetime > 0) {
			// lifetime stays fixed while age climbs, so the ratio falls from 1 to 0.5 over the
			// particle's life. With lifetime 30 and age 15: 30 / 45 = 0.667, giving alpha 0.25 +
			// 0.467 = 0.717.
			this.alpha = 0.25F + (0.70F * ((float) this.lifetime / (float) this.getLifetimeBase()));
		}
	}

	@Override
	public ParticleRenderType getRenderType() {
		return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
	}

	/**
	 * Floored at 1 so the division in tick can never be by zero.
	 */
	private int getLifetimeBase() {
		return Math.max(1, this.lifetime + this.age);
	}

	public static class Provider implements ParticleProvider<SimpleParticleType> {
		private final SpriteSet sprites;

		public Provider(SpriteSet sprites) {
			this.sprites = sprites;
		}

		@Override
		public FrigidGeyserSnowParticle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
			return new FrigidGeyserSnowParticle(level, x, y, z, xd, yd, zd, this.sprites);
		}
	}
}
