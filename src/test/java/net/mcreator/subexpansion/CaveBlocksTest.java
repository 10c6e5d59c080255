/*
 * Drives the mod's blocks inside a started test game: columns of stalagmites, stalactites and
 * icicles reshaping on neighbour updates, the puddle's tint and support, each registered block's
 * default placement and light blocking, double slab drops, ice layer height and support, and the
 * frozen skeleton's facing. TestGame.start runs once before every test, and each test then asks
 * TestGame for a level of a given biome and places blocks at fixed coordinates with flag 3 so
 * neighbour updates fire.
 */
package net.mcreator.subexpansion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.IntStream;

import net.mcreator.subexpansion.block.FrozenSkeletonBlock;
import net.mcreator.subexpansion.block.IceLayerBlock;
import net.mcreator.subexpansion.block.IcicleBlock;
import net.mcreator.subexpansion.block.SpeleothemBlock;
import net.mcreator.subexpansion.init.SubExpansionExtraBlocks;
import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Icicles and speleothems shaped by their neighbours, the puddle's tint and
 * support, the plain building blocks.
 */
class CaveBlocksTest {
	@BeforeAll
	static void start() {
		// Runs once for the class, before any test reads a block or a level.
		TestGame.start();
	}

	/**
	 * The "blockstate" values of a vertical run, from the lowest position up.
	 */
	private static List<Integer> column(ServerLevel level, BlockPos bottom, int height) {
		// Index 0 is the lowest block; a block without the speleothem property would make getValue
		// throw.
		return IntStream.range(0, height).mapToObj(dy -> level.getBlockState(bottom.above(dy)).getValue(SpeleothemBlock.BLOCKSTATE)).toList();
	}

	@Test
	void stalagmiteAndStalactiteColumnsShowBaseMiddleAndTip() {
		ServerLevel level = TestGame.level(Biomes.DRIPSTONE_CAVES);
		BlockPos floor = new BlockPos(7301, 10, 7301);
		for (int dy = 1; dy <= 3; dy++)
			level.setBlock(floor.above(dy), SubExpansionModBlocks.STONE_STALAGMITE.get().defaultBlockState(), 3);
		// Three stone stalagmites read bottom to top 3, 1, 2: base, middle, tip.
		assertEquals(List.of(3, 1, 2), column(level, floor.above(), 3));
		// The top removed: the neighbour update reshapes the rest
		level.setBlock(floor.above(3), Blocks.AIR.defaultBlockState(), 3);
		// With two left, the base value 3 drops out: the lower becomes 1 and the top 2.
		assertEquals(List.of(1, 2), column(level, floor.above(), 2));
		// A spike of another kind on top counts for neither
		level.setBlock(floor.above(3), SubExpansionModBlocks.GRANITE_STALAGMITE.get().defaultBlockState(), 3);
		// The granite stalagmite is a different block, so it stands alone at 0 and the stone pair
		// keeps 1, 2.
		assertEquals(List.of(1, 2, 0), column(level, floor.above(), 3));
		// Hanging from a ceiling: the base is on top
		BlockPos ceiling = new BlockPos(7305, 20, 7305);
		for (int dy = 1; dy <= 3; dy++)
			level.setBlock(ceiling.below(dy), SubExpansionModBlocks.STONE_STALACTITE.get().defaultBlockState(), 3);
		// Read from the lowest block up, the stalactite column is 2, 1, 3: tip at the bottom and
		// base against the ceiling, the stalagmite order mirrored.
		assertEquals(List.of(2, 1, 3), column(level, ceiling.below(3), 3));
	}

	@Test
	void iciclesFaceTheClickedFaceAndCountOnlySameFacingNeighbours() {
		ServerLevel level = TestGame.level(Biomes.SNOWY_PLAINS);
		// The placement contexts below need a player.
		Player player = new Player(level);
		Block icicle = SubExpansionModBlocks.ICICLE.get();
		BlockPos top = new BlockPos(7301, 20, 7301);
		for (int dy = 0; dy < 3; dy++) {
			BlockPos pos = top.below(dy);
			// Placing against DOWN gives each of the three a downward facing, so they form one
			// hanging column.
			level.setBlock(pos, icicle.getStateForPlacement(new BlockPlaceContext(level, player, pos, Direction.DOWN)), 3);
		}
		// One pointing up right under the hanging column
		BlockState up = icicle.getStateForPlacement(new BlockPlaceContext(level, player, top.below(3), Direction.UP));
		assertEquals(Direction.UP, up.getValue(IcicleBlock.FACING));
		level.setBlock(top.below(3), up, 3);
		// From the bottom: the upward icicle is 0, since the icicle above it faces the other way,
		// then the hanging column reads 2, 1, 3 from tip to base, as with stalactites.
		assertEquals(List.of(0, 2, 1, 3), IntStream.range(0, 4).mapToObj(dy -> level.getBlockState(top.below(3).above(dy)).getValue(IcicleBlock.BLOCKSTATE)).toList());
		// The lowest hanging one removed: the column's ends change
		level.setBlock(top.below(2), Blocks.AIR.defaultBlockState(), 3);
		// With two left, the lower icicle becomes the tip at 2 and the top drops from 3 to 1.
		assertEquals(2, level.getBlockState(top.below()).getValue(IcicleBlock.BLOCKSTATE));
		assertEquals(1, level.getBlockState(top).getValue(IcicleBlock.BLOCKSTATE));
	}

	@Test
	void puddleTakesTheBiomeWaterColourAndBreaksWithoutSupport() {
		ServerLevel level = TestGame.level(Biomes.PLAINS);
		BlockPos plains = new BlockPos(7301, 10, 7301);
		BlockPos snowy = new BlockPos(7321, 10, 7301);
		level.setBiome(snowy, TestGame.biome(Biomes.SNOWY_PLAINS));
		BlockState puddle = SubExpansionModBlocks.PUDDLE.get().defaultBlockState();
		Minecraft minecraft = Minecraft.getInstance();
		// Snowy water is 0x3D57D6, plains water the default 0x3F76E4
		assertEquals(0x3D57D6, minecraft.getBlockColors().getColor(puddle, level, snowy, 0));
		assertEquals(0x3F76E4, minecraft.getBlockColors().getColor(puddle, level, plains, 0));
		// With a null level and position the handler falls back to the default colour.
		assertEquals(0x3F76E4, minecraft.getBlockColors().getColor(puddle, null, null, 0));
		// The item handler ignores the stack and always gives the default colour.
		assertEquals(0x3F76E4, minecraft.getItemColors().getColor(new ItemStack(puddle.getBlock()), 0));
		TestGame.fill(level, plains.below(), plains.below(), Blocks.STONE.defaultBlockState());
		level.setBlock(plains, puddle, 3);
		// Removing the stone triggers updateShape on the puddle; its canSurvive then fails, so it
		// turns to air.
		level.setBlock(plains.below(), Blocks.AIR.defaultBlockState(), 3);
		assertTrue(level.getBlockState(plains).isAir());
	}

	@Test
	void everyBuildingBlockPlacesWithItsDefaultStateAndTheOpaqueOnesBlockLight() throws Exception {
		ServerLevel level = TestGame.level(Biomes.PLAINS);
		// Looked up on BlockBehaviour and made accessible; invoke still dispatches to each block's
		// override.
		Method lightBlock = BlockBehaviour.class.getDeclaredMethod("getLightBlock", BlockState.class, BlockGetter.class, BlockPos.class);
		lightBlock.setAccessible(true);
		// Every block in the mod's namespace, in whatever order the registry's key set gives.
		List<Block> blocks = BuiltInRegistries.BLOCK.keySet().stream().filter(id -> id.getNamespace().equals("sub_expansion")).map(BuiltInRegistries.BLOCK::get).toList();
		int opaque = 0;
		for (int index = 0; index < blocks.size(); index++) {
			// Spaced three blocks apart along x so neighbouring test blocks don't touch.
			BlockPos pos = new BlockPos(7301 + 3 * index, 10, 7341);
			TestGame.fill(level, pos.below(), pos.below(), Blocks.STONE.defaultBlockState());
			BlockState state = blocks.get(index).defaultBlockState();
			level.setBlock(pos, state, 3);
			// The stored state must equal the default, so no block may reshape itself when placed
			// alone on stone.
			assertEquals(state, level.getBlockState(pos));
			// Only occluding blocks are checked, which leaves out noOcclusion blocks such as
			// icicles, speleothems and the puddle.
			if (state.canOcclude()) {
				opaque++;
				assertEquals(15, lightBlock.invoke(state.getBlock(), state, level, pos), state.toString());
			}
			// Any id ending in "_slab" must carry both the slab type and the waterlogged property.
			if (BuiltInRegistries.BLOCK.getKey(state.getBlock()).getPath().endsWith("_slab"))
				assertTrue(state.hasProperty(SlabBlock.TYPE) && state.hasProperty(SlabBlock.WATERLOGGED), state.toString());
		}
		// Pins how many of the mod's blocks occlude; adding or removing such a block changes this
		// count.
		assertEquals(56, opaque);
	}

	@Test
	void doubleDeepSandstoneSlabDropsTwo() {
		ServerLevel level = TestGame.level(Biomes.DESERT);
		Player player = new Player(level);
		Block slab = SubExpansionModBlocks.DEEP_SANDSTONE_SLAB.get();
		BlockPos pos = new BlockPos(7301, 10, 7381);
		// The DOUBLE type holds two slabs in one block.
		level.setBlock(pos, slab.defaultBlockState().setValue(SlabBlock.TYPE, SlabType.DOUBLE), 3);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND_PICKAXE));
		// The diamond pickaxe in hand meets any correct-tool requirement the slab has.
		player.destroyBlock(pos);
		// Drops are gathered from inside the block's own box.
		List<ItemStack> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(pos)).stream().map(ItemEntity::getItem).toList();
		// A double slab must drop one stack of two, not two separate item entities.
		assertEquals(1, drops.size());
		assertEquals(slab.asItem(), drops.get(0).getItem());
		assertEquals(2, drops.get(0).getCount());
	}

	@Test
	void iceLayerHeightAndSupportAndFrozenSkeletonFacingAwayFromThePlacer() {
		ServerLevel level = TestGame.level(Biomes.SNOWY_PLAINS);
		BlockPos pos = new BlockPos(7301, 10, 7361);
		BlockState layers = SubExpansionExtraBlocks.ICE_LAYER.get().defaultBlockState().setValue(IceLayerBlock.LAYERS, 3);
		// Three layers of two pixels each put the top of the shape at 6/16.
		assertEquals(6.0 / 16.0, layers.getShape(level, pos).bounds().maxY, 1.0E-9);
		// Air below gives no support.
		assertFalse(layers.canSurvive(level, pos));
		TestGame.fill(level, pos.below(), pos.below(), SubExpansionModBlocks.FROSTED_STONE_SLAB.get().defaultBlockState());
		assertFalse(layers.canSurvive(level, pos), "bottom slab");
		TestGame.fill(level, pos.below(), pos.below(), Blocks.STONE.defaultBlockState());
		assertTrue(layers.canSurvive(level, pos));
		Player player = new Player(level);
		// Yaw 90 has the player looking west, and the skeleton takes that same facing, pointing
		// away from the placer.
		player.setYRot(90.0F);
		BlockState skeleton = SubExpansionModBlocks.FROZEN_SKELETON.get().getStateForPlacement(new BlockPlaceContext(level, player, pos, Direction.UP));
		assertEquals(Direction.WEST, skeleton.getValue(FrozenSkeletonBlock.FACING));
	}
}
