/*
 * Exercises glacier ice on both sides of the game. In a server level it turns water beside it to
 * ice and freezes entities standing on it. On the client it plays its ambient sound, gives a tint
 * for block and item, cancels its block overlay and lets a render mixin skip it. Client tests
 * point Minecraft.getInstance() at a test ClientLevel and player and clear those fields in finally
 * blocks, so later code sees no camera. The render handler is private, so it is fetched by
 * reflection and run with a CallbackInfo whose cancel flag is read back.
 */
package net.mcreator.subexpansion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.function.Predicate;

import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.mcreator.subexpansion.mixin.client.BlockRenderDispatcherMixin;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.event.RenderBlockScreenEffectEvent;
import net.neoforged.neoforge.client.event.RenderBlockScreenEffectEvent.OverlayType;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Glacier ice freezes water and entities, plays its ambient sound, is tinted and hides
 * its overlay and itself from a camera inside it.
 */
class GlacierIceTest {
	/**
	 * Filled in by start after TestGame.start has run, since the block comes from the mod's block
	 * registry.
	 */
	private static BlockState ICE;

	@BeforeAll
	static void start() {
		TestGame.start();
		ICE = SubExpansionModBlocks.GLACIER_ICE.get().defaultBlockState();
	}

	@Test
	void freezesWaterTouchingItAtOnceAndWaterArrivingLaterOnItsCheck() {
		ServerLevel level = TestGame.level(Biomes.SNOWY_PLAINS);
		// The tests here all work around x and z 7101.
		BlockPos pos = new BlockPos(7101, 10, 7101);
		TestGame.fill(level, pos.offset(1, 0, 0), pos.offset(1, 0, 0), Blocks.WATER.defaultBlockState());
		// Placing the ice freezes the water already beside it at once, with no tick.
		level.setBlock(pos, ICE, 3);
		assertTrue(level.getBlockState(pos.offset(1, 0, 0)).is(Blocks.ICE));
		// Eleven ticks pass before the second water is set, so its freezing cannot come from
		// anything scheduled by the placement.
		for (int tick = 0; tick < 11; tick++)
			level.tick();
		// Water flowing in later: the neighbour update schedules the check
		level.setBlock(pos.offset(-1, 0, 0), Blocks.WATER.defaultBlockState(), 3);
		// Still water right after setBlock: freezing waits for the check, which runs on the next
		// tick.
		assertTrue(level.getBlockState(pos.offset(-1, 0, 0)).is(Blocks.WATER));
		level.tick();
		assertTrue(level.getBlockState(pos.offset(-1, 0, 0)).is(Blocks.ICE));
	}

	@Test
	void livingEntityStandingOnItFreezesOnlyWhileAppliesFreezingIsOn() throws Exception {
		ServerLevel level = TestGame.level(Biomes.SNOWY_PLAINS);
		// A one-block fill puts a single ice block at y 10; the entity stands on its top at y 11.
		TestGame.fill(level, new BlockPos(7101, 10, 7101), new BlockPos(7101, 10, 7101), ICE);
		LivingEntity entity = new LivingEntity(level);
		entity.setPos(7101.5, 11.0, 7101.5);
		level.addFreshEntity(entity);
		// With the switch off, a tick adds no frozen ticks.
		try (AutoCloseable off = TestGame.set(SubExpansionModConfig.COMMON.glacierIceAppliesFreezing, false)) {
			level.tick();
			assertEquals(0, entity.getTicksFrozen());
		}
		for (int tick = 0; tick < 5; tick++)
			level.tick();
		// Switched back on, five ticks give five frozen ticks, one per tick.
		assertEquals(5, entity.getTicksFrozen());
	}

	@Test
	void clientPlaysTheAmbientSoundOnlyWhileAmbientSoundsIsOn() throws Exception {
		Minecraft minecraft = Minecraft.getInstance();
		ClientLevel level = new ClientLevel(TestGame.biome(Biomes.PLAINS));
		// A 33 by 33 ice floor at y 63, from 7085 to 7117, is centred under the player standing at
		// y 64.
		TestGame.fill(level, new BlockPos(7085, 63, 7085), new BlockPos(7117, 63, 7117), ICE);
		Player player = new Player(level);
		player.setPos(7101.5, 64.0, 7101.5);
		// Matches by location, so any playing instance of the registered ambient sound counts.
		Predicate<SoundInstance> ambient = sound -> sound.getLocation().equals(SubExpansionModSounds.GLACIER_ICE_AMBIENT.get().getLocation());
		// Minecraft.tick reads these fields, so they point at the test level and player and are
		// cleared in finally.
		minecraft.level = level;
		minecraft.player = player;
		// Chance 1 makes the sound start on the first client tick.
		try (AutoCloseable chance = TestGame.set(SubExpansionModConfig.COMMON.glacierIceAmbientSoundChance, 1)) {
			minecraft.tick();
			assertTrue(minecraft.getSoundManager().getPlaying().stream().anyMatch(ambient));
			try (AutoCloseable off = TestGame.set(SubExpansionModConfig.COMMON.glacierIceAmbientSounds, false)) {
				minecraft.tick();
				// With ambient sounds off, the sound is no longer playing after a tick.
				assertFalse(minecraft.getSoundManager().getPlaying().stream().anyMatch(ambient));
			}
		} finally {
			minecraft.level = null;
			minecraft.player = null;
		}
	}

	@Test
	void tintedAsBlockAndItemAndHiddenOnlyFromACameraInsideIt() throws Exception {
		Minecraft minecraft = Minecraft.getInstance();
		// Tint 0xA8D8F0 for tint index 0, with the level and position passed as null.
		assertEquals(0xA8D8F0, minecraft.getBlockColors().getColor(ICE, null, null, 0));
		assertEquals(0xA8D8F0, minecraft.getItemColors().getColor(new ItemStack(ICE.getBlock()), 0));
		// The overlay: only the BLOCK overlay of glacier ice is cancelled
		assertTrue(NeoForge.EVENT_BUS.post(new RenderBlockScreenEffectEvent(OverlayType.BLOCK, ICE)).isCanceled());
		assertFalse(NeoForge.EVENT_BUS.post(new RenderBlockScreenEffectEvent(OverlayType.BLOCK, Blocks.ICE.defaultBlockState())).isCanceled());
		assertFalse(NeoForge.EVENT_BUS.post(new RenderBlockScreenEffectEvent(OverlayType.WATER, ICE)).isCanceled());
		// The mixin handler, called as renderBatched would call it: the eye of a player at y 64 is in block 65
		ClientLevel level = new ClientLevel(TestGame.biome(Biomes.PLAINS));
		// Ice at y 64 and 65 in one column holds both the feet and the eye.
		TestGame.fill(level, new BlockPos(7101, 64, 7101), new BlockPos(7101, 65, 7101), ICE);
		Player player = new Player(level);
		player.setPos(7101.5, 64.0, 7101.5);
		// The handler is looked up by its exact parameter list: the renderBatched arguments
		// followed by the CallbackInfo.
		Method handler = BlockRenderDispatcherMixin.class.getDeclaredMethod("subExpansion$hideGlacierIceWhenInside", BlockState.class, BlockPos.class,
				net.minecraft.world.level.BlockAndTintGetter.class, com.mojang.blaze3d.vertex.PoseStack.class, com.mojang.blaze3d.vertex.VertexConsumer.class, boolean.class,
				net.minecraft.util.RandomSource.class, CallbackInfo.class);
		handler.setAccessible(true);
		BlockRenderDispatcherMixin mixin = new BlockRenderDispatcherMixin();
		try {
			minecraft.player = player;
			assertTrue(renderCancelled(handler, mixin, ICE, level));
			// Stone is not hidden, even from a camera inside ice.
			assertFalse(renderCancelled(handler, mixin, Blocks.STONE.defaultBlockState(), level));
			// Feet in the ice, eye above it
			player.setPos(7101.5, 65.0, 7101.5);
			// With the usual standing eye height of 1.62, the eye is at 66.62, in block 66, which
			// holds no ice.
			assertFalse(renderCancelled(handler, mixin, ICE, level));
		} finally {
			minecraft.player = null;
		}
		// With minecraft.player cleared there is no camera entity and nothing is hidden.
		assertFalse(renderCancelled(handler, mixin, ICE, level), "no camera entity");
	}

	private static boolean renderCancelled(Method handler, BlockRenderDispatcherMixin mixin, BlockState state, ClientLevel level) throws Exception {
		// A cancellable callback named after the injected method; the handler's cancel is read
		// back through isCancelled.
		CallbackInfo info = new CallbackInfo("renderBatched", true);
		// The meshing region holds the section being built, not the camera's block
		ClientLevel region = new ClientLevel(TestGame.biome(Biomes.PLAINS));
		// The pose stack and vertex consumer are null and the region is empty, so the result rests
		// on the given state and on the camera's level.
		handler.invoke(mixin, state, new BlockPos(7101, 64, 7101), region, null, null, true, level.random, info);
		return info.isCancelled();
	}
}
