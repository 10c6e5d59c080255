package net.mcreator.subexpansion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Optional;

import net.mcreator.subexpansion.client.sound.FrigidGeyserAmbientLoopSound;
import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.mcreator.subexpansion.mixin.client.BiomeAmbientParticleMixin;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.AmbientParticleSettings;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The geyser loop sound, the snowy cave chill particles and the ash removal.
 */
class ClientEffectsTest {
	private final Minecraft minecraft = Minecraft.getInstance();

	@BeforeAll
	static void start() {
		TestGame.start();
	}

	@AfterEach
	void leave() {
		minecraft.level = null;
		minecraft.player = null;
		minecraft.setPaused(false);
		// Without a level the loop events drop their sounds.
		minecraft.tick();
	}

	@Test
	void geyserLoopPlaysNearAndStops() throws Exception {
		ClientLevel level = new ClientLevel(TestGame.biome(Biomes.SNOWY_PLAINS));
		level.setBlock(new BlockPos(9283, 20, -9283), SubExpansionModBlocks.FRIGID_GEYSER.get().defaultBlockState(), 3);
		// A tick without a level resets the scan cooldown.
		minecraft.tick();
		minecraft.level = level;
		minecraft.player = new Player(level);
		minecraft.player.setPos(9286, 20, -9283);
		ticks(30);
		// Played and kept only because sounds.json defines frigid_geyser_ambient
		assertEquals(1, loops().size());
		// Ticked, it stops itself once the player is out of range
		minecraft.player.setPos(9293, 20, -9283);
		minecraft.tick();
		assertEquals(0, loops().size());
		minecraft.player.setPos(9286, 20, -9283);
		ticks(21);
		FrigidGeyserAmbientLoopSound loop = loops().get(0);
		try (AutoCloseable off = TestGame.set(SubExpansionModConfig.CLIENT.enableFrigidGeyserLoopSound, false)) {
			minecraft.tick();
		}
		assertTrue(loop.isStopped());
		// Back on, the next tick scans at once.
		minecraft.tick();
		FrigidGeyserAmbientLoopSound again = loops().get(0);
		assertNotSame(loop, again);
		// Paused, the loop stops and no scan starts another.
		minecraft.setPaused(true);
		ticks(21);
		assertTrue(again.isStopped());
		assertEquals(0, loops().size());
	}

	@Test
	void chillParticlesOnlyInCavesUnderSnowyGround() {
		assertTrue(chill(Biomes.SNOWY_PLAINS, 44) > 0);
		// Standing on the roof under open sky, and in a cave under plains
		assertEquals(0, chill(Biomes.SNOWY_PLAINS, 70));
		assertEquals(0, chill(Biomes.PLAINS, 44));
	}

	@Test
	void ashAmbientParticleIsRemoved() throws Exception {
		assertEquals(Optional.empty(), ambient(TestGame.biome(Biomes.SOUL_SAND_VALLEY).value().getAmbientParticle()));
		Optional<AmbientParticleSettings> whiteAsh = TestGame.biome(Biomes.BASALT_DELTAS).value().getAmbientParticle();
		assertSame(ParticleTypes.WHITE_ASH, ambient(whiteAsh).orElseThrow().getOptions());
		assertEquals(Optional.empty(), ambient(Optional.empty()));
	}

	private void ticks(int count) {
		for (int tick = 0; tick < count; tick++)
			minecraft.tick();
	}

	private List<FrigidGeyserAmbientLoopSound> loops() {
		return minecraft.getSoundManager().getPlaying().stream().filter(FrigidGeyserAmbientLoopSound.class::isInstance).map(FrigidGeyserAmbientLoopSound.class::cast).toList();
	}

	/**
	 * Particles after ten ticks of a player in a level under a stone roof from y 53 to 64.
	 */
	private int chill(ResourceKey<Biome> biome, double y) {
		ClientLevel level = new ClientLevel(TestGame.biome(biome));
		TestGame.fill(level, new BlockPos(-13, 53, -13), new BlockPos(13, 64, 13), Blocks.STONE.defaultBlockState());
		minecraft.level = level;
		minecraft.player = new Player(level);
		minecraft.player.setPos(0.5, y, 0.5);
		minecraft.particleEngine.getParticles().clear();
		ticks(10);
		return minecraft.particleEngine.getParticles().size();
	}

	private static Optional<AmbientParticleSettings> ambient(Optional<AmbientParticleSettings> value) throws Exception {
		CallbackInfoReturnable<Optional<AmbientParticleSettings>> cir = new CallbackInfoReturnable<>("getAmbientParticle", true, value);
		Method handler = BiomeAmbientParticleMixin.class.getDeclaredMethod("subExpansion$removeAshAmbientParticle", CallbackInfoReturnable.class);
		handler.setAccessible(true);
		handler.invoke(new BiomeAmbientParticleMixin(), cir);
		return cir.getReturnValue();
	}
}
