/*
 * Stackable ice sheet. LAYERS from 1 to 8 sets the height of its outline, and through the default
 * collision also of what entities stand on. It stays only on a block whose top face is sturdy,
 * turning to air once that support goes, and is as slippery as ice without occluding neighbours.
 */
package net.mcreator.subexpansion.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A thin sheet of ice, like a snow layer. Each layer is two pixels high, so 8 layers fill the
 * block.
 */
public class IceLayerBlock extends Block {
	/**
	 * No state holds zero layers, so the thinnest sheet is one layer, 2 pixels high.
	 */
	public static final IntegerProperty LAYERS = IntegerProperty.create("layers", 1, 8);

	public IceLayerBlock() {
		super(BlockBehaviour.Properties.of().mapColor(MapColor.ICE).sound(SoundType.GLASS).strength(0.5F).friction(0.98F).noOcclusion());
		// A newly placed block starts as a single layer.
		this.registerDefaultState(this.stateDefinition.any().setValue(LAYERS, 1));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		super.createBlockStateDefinition(builder);
		builder.add(LAYERS);
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// Height is 2 pixels per layer: 3 layers give a box 6 pixels tall, and 8 layers give a
		// full 16-pixel cube.
		return Block.box(0, 0, 0, 16, 2 * state.getValue(LAYERS), 16);
	}

	/**
	 * Needs a block below whose top face is full.
	 */
	@Override
	public boolean canSurvive(BlockState state, LevelReader world, BlockPos pos) {
		BlockPos below = pos.below();
		// The block below must have a full top face; a partial top face fails the check.
		return world.getBlockState(below).isFaceSturdy(world, below, Direction.UP);
	}

	/**
	 * Called when a neighbour on any side changes, but only the block beneath decides whether the
	 * layer survives.
	 */
	@Override
	public BlockState updateShape(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos) {
		// Breaks once its support is gone.
		if (!state.canSurvive(world, currentPos))
			return Blocks.AIR.defaultBlockState();
		// While supported, the parent's handling returns the state unchanged.
		return super.updateShape(state, facing, facingState, world, currentPos, facingPos);
	}
}
