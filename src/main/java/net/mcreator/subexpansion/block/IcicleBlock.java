/*
 * Defines an ice block whose facing comes from the face it was placed against and whose 0 to 3
 * shape value is kept in step with its column. Both placement and any neighbour change pass the
 * world and position to IcicleNeighbourBlockChangesProcedure.executeAround, so the stored shape is
 * recomputed whenever this block or a block next to it changes.
 */
package net.mcreator.subexpansion.block;

import net.mcreator.subexpansion.procedures.IcicleNeighbourBlockChangesProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.MapColor;

/**
 * An icicle pointing in any of the six directions. IcicleNeighbourBlockChangesProcedure sets its
 * "blockstate" from the icicles of the same facing above and below it.
 */
public class IcicleBlock extends Block {
	public static final DirectionProperty FACING = BlockStateProperties.FACING;
	/**
	 * Declared here but written by the procedure; the test shows 0 for an icicle alone in its
	 * facing, 2 at the free tip, 3 at the base of a three-long column and 1 between.
	 */
	public static final IntegerProperty BLOCKSTATE = IntegerProperty.create("blockstate", 0, 3);

	public IcicleBlock() {
		// noOcclusion marks the thin model as not occluding, so faces of neighbouring blocks
		// behind it still render.
		super(BlockBehaviour.Properties.of().mapColor(MapColor.ICE).sound(SoundType.GLASS).strength(0.5F).noOcclusion());
		// A fresh default hangs down with shape 0; placement then overrides the facing, and the
		// procedure run from onPlace rewrites the shape.
		this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.DOWN).setValue(BLOCKSTATE, 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		super.createBlockStateDefinition(builder);
		// Both properties must be added here, before the constructor builds the default state, or
		// setValue on them throws.
		builder.add(FACING, BLOCKSTATE);
	}

	/**
	 * Faces the clicked face, so an icicle placed under a ceiling hangs down.
	 */
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		return this.defaultBlockState().setValue(FACING, context.getClickedFace());
	}

	@Override
	public void onPlace(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(state, world, pos, oldState, moving);
		// Runs after super so the new state is already in the world when the procedure reads the
		// column.
		IcicleNeighbourBlockChangesProcedure.executeAround(world, pos);
	}

	@Override
	public void neighborChanged(BlockState state, Level world, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moving) {
		super.neighborChanged(state, world, pos, neighborBlock, fromPos, moving);
		// Re-runs on every neighbour update, so adding or removing an icicle above or below
		// changes this column's ends, as the test shows.
		IcicleNeighbourBlockChangesProcedure.executeAround(world, pos);
	}
}
