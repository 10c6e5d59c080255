package net.mcreator.subexpansion.block;

import net.mcreator.subexpansion.procedures.VerticalSpikeBlockstateHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Shared base of the stalagmites and stalactites. Its "blockstate" value is set by
 * VerticalSpikeBlockstateHelper from the same blocks above and below: 0 alone, 1 and 3 toward the
 * base of a column, 2 at its tip.
 */
public abstract class SpeleothemBlock extends Block {
	public static final IntegerProperty BLOCKSTATE = IntegerProperty.create("blockstate", 0, 3);
	private final Direction tipDirection;

	/**
	 * The tip direction is UP for a stalagmite and DOWN for a stalactite.
	 */
	protected SpeleothemBlock(BlockBehaviour.Properties properties, Direction tipDirection) {
		super(properties.noOcclusion());
		this.tipDirection = tipDirection;
		this.registerDefaultState(this.stateDefinition.any().setValue(BLOCKSTATE, 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		super.createBlockStateDefinition(builder);
		builder.add(BLOCKSTATE);
	}

	@Override
	public void onPlace(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(state, world, pos, oldState, moving);
		VerticalSpikeBlockstateHelper.executeAround(world, pos, this, tipDirection);
	}

	@Override
	public void neighborChanged(BlockState state, Level world, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moving) {
		super.neighborChanged(state, world, pos, neighborBlock, fromPos, moving);
		// A spike added or removed above or below changes this column's shape.
		VerticalSpikeBlockstateHelper.executeAround(world, pos, this, tipDirection);
	}
}
