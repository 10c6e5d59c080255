package net.mcreator.subexpansion.block;

import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

/**
 * A one pixel film of water on the ground. It has no collision and is tinted with the water colour
 * of the biome it lies in.
 */
public class PuddleBlock extends Block {
	/**
	 * The game's default water colour, 0x3F76E4.
	 */
	private static final int DEFAULT_WATER_COLOR = 4159204;
	private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 1, 16);

	public PuddleBlock() {
		super(BlockBehaviour.Properties.of().mapColor(MapColor.WATER).noCollission().noOcclusion().instabreak().replaceable());
	}

	/**
	 * Without a level or position, as in some renders, the default water colour is used.
	 */
	public static void blockColorLoad(RegisterColorHandlersEvent.Block event) {
		event.register((state, world, pos, tintIndex) -> world != null && pos != null ? BiomeColors.getAverageWaterColor(world, pos) : DEFAULT_WATER_COLOR, SubExpansionModBlocks.PUDDLE.get());
	}

	public static void itemColorLoad(RegisterColorHandlersEvent.Item event) {
		event.register((stack, tintIndex) -> DEFAULT_WATER_COLOR, SubExpansionModBlocks.PUDDLE.get());
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}

	/**
	 * Needs a block below whose top face is full.
	 */
	@Override
	public boolean canSurvive(BlockState state, LevelReader world, BlockPos pos) {
		BlockPos below = pos.below();
		return world.getBlockState(below).isFaceSturdy(world, below, Direction.UP);
	}

	@Override
	public BlockState updateShape(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos) {
		// Vanishes once its support is gone.
		if (!state.canSurvive(world, currentPos))
			return Blocks.AIR.defaultBlockState();
		return super.updateShape(state, facing, facingState, world, currentPos, facingPos);
	}
}
