package net.mcreator.subexpansion.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Frosted redstone ore. Like the vanilla ore it lights up when stepped on, hit or used, and a
 * random tick puts it out again.
 */
public class FrostedRedstoneOreBlock extends FrostedOreBlock {
	/**
	 * 1 while lit, 0 otherwise. The light level set in SubExpansionExtraBlocks reads it.
	 */
	public static final IntegerProperty BLOCKSTATE = IntegerProperty.create("blockstate", 0, 1);

	public FrostedRedstoneOreBlock(BlockBehaviour.Properties properties, Block fallbackBlock) {
		super(properties, fallbackBlock, FrostedOreXpType.REDSTONE);
		this.registerDefaultState(this.stateDefinition.any().setValue(BLOCKSTATE, 0));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		super.createBlockStateDefinition(builder);
		builder.add(BLOCKSTATE);
	}

	@Override
	public void stepOn(Level world, BlockPos pos, BlockState state, Entity entity) {
		// Sneaking over the ore leaves it dark, as with vanilla redstone ore.
		if (!entity.isSteppingCarefully())
			light(state, world, pos);
		super.stepOn(world, pos, state, entity);
	}

	@Override
	public void attack(BlockState state, Level world, BlockPos pos, Player player) {
		light(state, world, pos);
		super.attack(state, world, pos, player);
	}

	@Override
	public InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
		light(state, world, pos);
		return InteractionResult.SUCCESS;
	}

	/**
	 * Only a lit ore takes random ticks, so an unlit one costs nothing.
	 */
	@Override
	public boolean isRandomlyTicking(BlockState state) {
		return state.getValue(BLOCKSTATE) == 1;
	}

	@Override
	public void randomTick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
		if (state.getValue(BLOCKSTATE) == 1)
			world.setBlock(pos, state.setValue(BLOCKSTATE, 0), 3);
	}

	private static void light(BlockState state, Level world, BlockPos pos) {
		// Flag 3 updates the neighbours and sends the change to clients.
		if (state.getValue(BLOCKSTATE) == 0)
			world.setBlock(pos, state.setValue(BLOCKSTATE, 1), 3);
	}
}
