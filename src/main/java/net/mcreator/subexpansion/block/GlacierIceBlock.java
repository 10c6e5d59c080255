package net.mcreator.subexpansion.block;

import net.mcreator.subexpansion.SubExpansionModConfig;
import net.mcreator.subexpansion.SubExpansionModSounds;
import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

/**
 * Slippery, solid ice of the glacier regions. It freezes water touching it and chills living
 * entities standing on it.
 */
public class GlacierIceBlock extends Block {
	/**
	 * One light blue tint, used for the block and its item alike.
	 */
	private static final int TINT = 0xA8D8F0;

	public GlacierIceBlock() {
		// Friction 0.98 makes it as slippery as vanilla ice. It keeps a full solid shape, so the
		// features can use it as floor.
		super(BlockBehaviour.Properties.of().mapColor(MapColor.ICE).sound(SoundType.GLASS).strength(0.5F).friction(0.98F).noOcclusion());
	}

	public static void blockColorLoad(RegisterColorHandlersEvent.Block event) {
		event.register((state, world, pos, tintIndex) -> TINT, SubExpansionModBlocks.GLACIER_ICE.get());
	}

	public static void itemColorLoad(RegisterColorHandlersEvent.Item event) {
		event.register((stack, tintIndex) -> TINT, SubExpansionModBlocks.GLACIER_ICE.get());
	}

	@Override
	public void onPlace(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		super.onPlace(state, world, pos, oldState, moving);
		// Water already touching the ice freezes at once; the scheduled checks catch water that
		// flows in shortly after.
		GlacierIceWaterFreezeHelper.freezeTouchingWater(world, pos);
		GlacierIceWaterFreezeHelper.scheduleWaterChecks(world, pos, this);
	}

	@Override
	public void neighborChanged(BlockState state, Level world, BlockPos pos, Block neighborBlock, BlockPos fromPos, boolean moving) {
		super.neighborChanged(state, world, pos, neighborBlock, fromPos, moving);
		GlacierIceWaterFreezeHelper.scheduleWaterChecks(world, pos, this);
	}

	@Override
	public void tick(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
		super.tick(state, world, pos, random);
		GlacierIceWaterFreezeHelper.freezeTouchingWater(world, pos);
	}

	@Override
	public void stepOn(Level world, BlockPos pos, BlockState state, Entity entity) {
		// Marked as in powder snow for this tick, so the entity's own tick raises its frozen ticks
		// as powder snow does.
		if (entity instanceof LivingEntity livingEntity && SubExpansionModConfig.COMMON.enableEnvironmentalEffects.get()
				&& SubExpansionModConfig.COMMON.glacierIceAppliesFreezing.get())
			livingEntity.setIsInPowderSnow(true);
		super.stepOn(world, pos, state, entity);
	}

	/**
	 * Client only. The chance is one in the configured value each display tick.
	 */
	@Override
	public void animateTick(BlockState state, Level world, BlockPos pos, RandomSource random) {
		super.animateTick(state, world, pos, random);
		if (SubExpansionModConfig.COMMON.glacierIceAmbientSounds.get() && random.nextInt(SubExpansionModConfig.COMMON.glacierIceAmbientSoundChance.get()) == 0)
			world.playLocalSound(pos, SubExpansionModSounds.GLACIER_ICE_AMBIENT.get(), SoundSource.BLOCKS, 1.0F, 1.0F, false);
	}
}
