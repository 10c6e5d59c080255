/*
 * Horizontally facing decoration block whose only state is FACING, which defaults to north. When
 * placed by hand, the placer's look direction sets it.
 */
package net.mcreator.subexpansion.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.MapColor;

/**
 * Decorative skeleton frozen in ice. The large ice pillar feature sets its facing.
 */
public class FrozenSkeletonBlock extends Block {
	/**
	 * Reuses the vanilla horizontal facing property, so only north, south, east and west are valid
	 * values.
	 */
	public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

	public FrozenSkeletonBlock() {
		// noOcclusion keeps it from hiding the faces of neighbouring blocks. The single strength
		// value, 0.5, sets both hardness and blast resistance.
		super(BlockBehaviour.Properties.of().mapColor(MapColor.ICE).sound(SoundType.BONE_BLOCK).strength(0.5F).noOcclusion());
		// Code that places defaultBlockState without setting FACING gets a skeleton facing north.
		this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// FACING must be added here; setValue on a property the state definition lacks throws.
		super.createBlockStateDefinition(builder);
		builder.add(FACING);
	}

	/**
	 * Faces the way the placer looks, so it turns its back to the placer.
	 */
	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// A player looking east, for example, places it with FACING east.
		return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection());
	}
}
