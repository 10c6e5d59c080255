/*
 * Ore block that passes its position and a fallback block to FrostedLavaTransformHelper on
 * placement, neighbour changes, shape updates and scheduled ticks, and awards experience through
 * its FrostedOreXpType when a non-creative player breaks it. The helper's transform call acts on
 * the world directly, whereas updateShape must return a state, so that path uses the helper's
 * replacement call instead. scheduleLavaChecks receives this block, and tick repeats the lava
 * check whenever a scheduled tick reaches the block.
 */
package net.mcreator.subexpansion.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class FrostedOreBlock extends Block {
	/**
	 * Handed to every lava helper call as the block to use in this ore's place.
	 */
	private final Block fallbackBlock;
	private final FrostedOreXpType xpType;

	public FrostedOreBlock(BlockBehaviour.Properties properties, Block fallbackBlock, FrostedOreXpType xpType) {
		super(properties);
		this.fallbackBlock = fallbackBlock;
		this.xpType = xpType;
	}

	/**
	 * 15 makes the ore fully opaque to light, like an ordinary full block.
	 */
	public int getLightBlock(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}

	@Override
	public void onPlace(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(state, world, pos, oldState, moving);
		FrostedLavaTransformHelper.transformIfTouchingLava(world, pos, fallbackBlock);
		FrostedLavaTransformHelper.scheduleLavaChecks(world, pos, this);
	}

	@Override
	public BlockState updateShape(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos) {
		FrostedLavaTransformHelper.scheduleLavaChecks(world, currentPos, this);
		// The vanilla update result goes through the helper, which may return a different state in
		// its place.
		return FrostedLavaTransformHelper.replacementIfTouchingLava(world, currentPos, super.updateShape(state, facing, facingState, world, currentPos, facingPos), fallbackBlock);
	}

	@Override
	public void neighborChanged(BlockState state, Level world, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moving) {
		super.neighborChanged(state, world, pos, neighborBlock, fromPos, moving);
		FrostedLavaTransformHelper.transformIfTouchingLava(world, pos, fallbackBlock);
		FrostedLavaTransformHelper.scheduleLavaChecks(world, pos, this);
	}

	@Override
	public void tick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
		super.tick(state, world, pos, random);
		// Scheduled ticks only repeat the lava check; no further checks are queued from here.
		FrostedLavaTransformHelper.transformIfTouchingLava(world, pos, fallbackBlock);
	}

	@Override
	public boolean onDestroyedByPlayer(BlockState blockstate, Level world, BlockPos pos, Player entity, boolean willHarvest, FluidState fluid) {
		boolean result = super.onDestroyedByPlayer(blockstate, world, pos, entity, willHarvest, fluid);
		// Spawned after the break whatever the result, but never for a creative player. xpType
		// decides whether anything drops.
		if (!entity.isCreative())
			xpType.spawn(world, pos, entity);
		return result;
	}
}
