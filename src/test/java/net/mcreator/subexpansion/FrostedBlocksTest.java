/*
 * Checks the frosted blocks in a test level. Frosted ores, stone and deepslate melt into their
 * vanilla counterparts when lava is next to them. Breaking gives drops and experience that depend
 * on the tool. The frosted redstone ore lights to level 9 and random ticks put it out. Three
 * helpers do the repeated work: melts sets stone with lava above and ticks a server level,
 * experience breaks an ore with a chosen tool and sums the orbs, and putOut ticks until the ore's
 * light reaches 0. Config switches go through TestGame.set in try-with-resources, so each reverts
 * after its block.
 */
package net.mcreator.subexpansion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.subexpansion.block.FrostedRedstoneOreBlock;
import net.mcreator.subexpansion.init.SubExpansionExtraBlocks;
import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Frosted ores, stone and deepslate melt beside lava; the ores give experience and
 * the redstone ores light up.
 */
class FrostedBlocksTest {
	@BeforeAll
	static void start() {
		// Starts the test game before any level is built.
		TestGame.start();
	}

	@Test
	void frostedOreMeltsOnItsScheduledCheckAfterLavaArrives() {
		ServerLevel level = TestGame.level(Biomes.SNOWY_PLAINS);
		BlockPos pos = new BlockPos(0, 0, 0);
		level.setBlock(pos, SubExpansionExtraBlocks.FROSTED_STONE_DIAMOND_ORE.get().defaultBlockState(), 3);
		// Lava set without updates, as a feature sets it
		level.setBlock(pos.offset(1, 0, 0), Blocks.LAVA.defaultBlockState(), 2 | 16);
		// Flags 2 | 16 send neither a neighbour change nor a shape update to the ore, so only the
		// ore's own scheduled check can find the lava on this tick.
		level.tick();
		// Frosted diamond ore melts to plain diamond ore.
		assertEquals(Blocks.DIAMOND_ORE.defaultBlockState(), level.getBlockState(pos));
	}

	@Test
	void pickaxeBreakGivesExperienceButNotWithSilkTouchNoPickaxeOrTypeNone() {
		ServerLevel level = TestGame.level(Biomes.PLAINS);
		Player player = new Player(level);
		ItemStack pickaxe = new ItemStack(Items.DIAMOND_PICKAXE);
		// Twenty breaks at even x from 0 to 38 sample the random experience; positions two apart
		// give each break its own counting box.
		for (int x = 0; x < 40; x += 2) {
			int xp = experience(player, pickaxe, SubExpansionExtraBlocks.FROSTED_STONE_DIAMOND_ORE.get(), x);
			assertTrue(xp >= 3 && xp <= 7, "diamond gives 3..7, got " + xp);
		}
		ItemStack silkTouch = new ItemStack(Items.DIAMOND_PICKAXE);
		// Silk Touch at level 1, looked up from the enchantment registry.
		silkTouch.enchant(RegistryAccess.INSTANCE.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), 1);
		// x 50, 52 and 54 keep these breaks apart from the loop's positions.
		assertEquals(0, experience(player, silkTouch, SubExpansionExtraBlocks.FROSTED_STONE_DIAMOND_ORE.get(), 50));
		assertEquals(0, experience(player, ItemStack.EMPTY, SubExpansionExtraBlocks.FROSTED_STONE_DIAMOND_ORE.get(), 52));
		// Frosted iron ore yields 0 with the same pickaxe.
		assertEquals(0, experience(player, pickaxe, SubExpansionExtraBlocks.FROSTED_STONE_IRON_ORE.get(), 54));
	}

	@Test
	void frostedStoneDropsItselfUnderAPickaxeAndNothingByHand() {
		ServerLevel level = TestGame.level(Biomes.PLAINS);
		Player player = new Player(level);
		Block stone = SubExpansionModBlocks.FROSTED_STONE.get();
		BlockPos pos = new BlockPos(0, 0, 0);
		BlockPos byHand = new BlockPos(2, 0, 0);
		level.setBlock(pos, stone.defaultBlockState(), 3);
		level.setBlock(byHand, stone.defaultBlockState(), 3);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND_PICKAXE));
		// Breaking with the pickaxe drops exactly one item, the frosted stone itself.
		player.destroyBlock(pos);
		List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(pos));
		assertEquals(1, drops.size());
		assertEquals(stone.asItem(), drops.get(0).getItem().getItem());
		player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		// By hand the block is still removed, but nothing drops in its box.
		player.destroyBlock(byHand);
		assertTrue(level.getBlockState(byHand).isAir());
		assertEquals(0, level.getEntitiesOfClass(ItemEntity.class, new AABB(byHand)).size());
	}

	@Test
	void frostedRedstoneOreLightsWhenSteppedOnHitOrUsedAndARandomTickPutsItOut() {
		ServerLevel level = TestGame.level(Biomes.PLAINS);
		FrostedRedstoneOreBlock ore = (FrostedRedstoneOreBlock) SubExpansionExtraBlocks.FROSTED_STONE_REDSTONE_ORE.get();
		BlockPos pos = new BlockPos(0, 0, 0);
		level.setBlock(pos, ore.defaultBlockState(), 3);
		// Unlit, the ore emits 0 light; lit, it emits 9.
		assertEquals(0, level.getBlockState(pos).getLightEmission());
		LivingEntity walker = new LivingEntity(level);
		// Stands the walker on top of the ore, so one tick of stepping lights it.
		walker.setPos(0.5, 1.0, 0.5);
		level.addFreshEntity(walker);
		level.tick();
		assertEquals(9, level.getBlockState(pos).getLightEmission());
		// The walker goes first so it cannot relight the ore while putOut waits for it to go dark.
		walker.discard();
		putOut(level, pos);
		Player player = new Player(level);
		// A player's attack lights it again.
		ore.attack(level.getBlockState(pos), level, pos, player);
		assertEquals(9, level.getBlockState(pos).getLightEmission());
		putOut(level, pos);
		// Using the ore with an empty hand lights it a third time; the hit result aims at its
		// centre from above.
		ore.useWithoutItem(level.getBlockState(pos), level, pos, player, new BlockHitResult(pos.getCenter(), Direction.UP, pos, false));
		assertEquals(9, level.getBlockState(pos).getLightEmission());
	}

	@Test
	void frostedStoneAndDeepslateMeltWithLavaOnAnySide() {
		ServerLevel level = TestGame.level(Biomes.SNOWY_PLAINS);
		// Each of the six sides gets its own positions, 4 apart in x, with stone at z 0 and
		// deepslate at z 8.
		for (Direction side : Direction.values()) {
			BlockPos stone = new BlockPos(side.ordinal() * 4, 0, 0);
			level.setBlock(stone, SubExpansionModBlocks.FROSTED_STONE.get().defaultBlockState(), 3);
			// Flags 1 | 16 give the stone a neighbour change only, flag 2 the deepslate a shape update only
			level.setBlock(stone.relative(side), Blocks.LAVA.defaultBlockState(), 1 | 16);
			// Passing the side as the message names the failing direction.
			assertEquals(Blocks.STONE.defaultBlockState(), level.getBlockState(stone), side.toString());
			BlockPos deepslate = stone.offset(0, 0, 8);
			level.setBlock(deepslate, SubExpansionModBlocks.FROSTED_DEEPSLATE.get().defaultBlockState(), 3);
			level.setBlock(deepslate.relative(side), Blocks.LAVA.defaultBlockState(), 2);
			assertEquals(Blocks.DEEPSLATE.defaultBlockState(), level.getBlockState(deepslate), side.toString());
		}
	}

	@Test
	void nothingMeltsWithTheConfigOffOrOnTheClient() throws Exception {
		ServerLevel level = TestGame.level(Biomes.SNOWY_PLAINS);
		// Either switch turned off stops melting; each case uses a fresh x so the stone and lava
		// set earlier don't interfere.
		try (AutoCloseable off = TestGame.set(SubExpansionModConfig.COMMON.frostedBlocksMeltNearLava, false)) {
			assertFalse(melts(level, 0));
		}
		try (AutoCloseable off = TestGame.set(SubExpansionModConfig.COMMON.enableEnvironmentalEffects, false)) {
			assertFalse(melts(level, 4));
		}
		// melts never ticks a client level, so this checks that setting lava there changes nothing
		// at once.
		assertFalse(melts(new ClientLevel(TestGame.biome(Biomes.SNOWY_PLAINS)), 8));
		// Control case: with both switches back on, a server level melts.
		assertTrue(melts(level, 12));
	}

	// Sets frosted stone, then lava on top of it, and runs the scheduled checks on a server
	private static boolean melts(Level level, int x) {
		BlockPos pos = new BlockPos(x, 0, 0);
		level.setBlock(pos, SubExpansionModBlocks.FROSTED_STONE.get().defaultBlockState(), 3);
		level.setBlock(pos.above(), Blocks.LAVA.defaultBlockState(), 3);
		// Twelve server ticks; the condition ends the loop at once for a client level, so there
		// the result comes from the two setBlock calls alone.
		for (int tick = 0; tick < 12 && level instanceof ServerLevel server; tick++)
			server.tick();
		// True when the block is anything other than frosted stone, whatever it became.
		return !level.getBlockState(pos).is(SubExpansionModBlocks.FROSTED_STONE.get());
	}

	// Breaks the ore at x as the player holding the tool and sums the experience dropped there
	private static int experience(Player player, ItemStack tool, Block ore, int x) {
		BlockPos pos = new BlockPos(x, 0, 0);
		player.level().setBlock(pos, ore.defaultBlockState(), 3);
		player.setItemInHand(InteractionHand.MAIN_HAND, tool);
		player.destroyBlock(pos);
		// Only orbs in the one-block box at pos are counted, and their values are summed.
		return player.level().getEntitiesOfClass(ExperienceOrb.class, new AABB(pos)).stream().mapToInt(ExperienceOrb::getValue).sum();
	}

	// Ticks the level until one of its random ticks, 3 a section each tick, falls on the lit ore
	private static void putOut(ServerLevel level, BlockPos pos) {
		// Capped at 40000 ticks so that if no random tick ever reaches the ore the assertion fails
		// instead of the loop hanging.
		for (int tick = 0; tick < 40000 && level.getBlockState(pos).getLightEmission() > 0; tick++)
			level.tick();
		assertEquals(0, level.getBlockState(pos).getLightEmission());
	}
}
