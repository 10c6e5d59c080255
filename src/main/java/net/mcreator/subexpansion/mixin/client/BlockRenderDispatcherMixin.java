package net.mcreator.subexpansion.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BlockRenderDispatcher.class)
public class BlockRenderDispatcherMixin {

	/**
	 * Only glacier ice blocks are skipped, and only while the camera eye sits inside one.
	 * Cancelling at HEAD drops the block from the batch entirely.
	 */
	@Inject(method = "renderBatched", at = @At("HEAD"), cancellable = true)
	private void subExpansion$hideGlacierIceWhenInside(BlockState state, BlockPos pos, BlockAndTintGetter level, PoseStack poseStack, VertexConsumer consumer, boolean checkSides,
			RandomSource random, CallbackInfo ci) {
		if (!state.is(SubExpansionModBlocks.GLACIER_ICE.get()))
			return;

		Minecraft minecraft = Minecraft.getInstance();
		// The camera entity can be null, for example while a world is still loading; in that case
		// nothing is hidden.
		Entity cameraEntity = minecraft.getCameraEntity();
		if (cameraEntity == null)
			return;

		// The eye block is tested, not the feet, so standing on ice with the head in air keeps the
		// ice visible. containing() floors, so an eye at y 64.62 reads block 64. The camera's own
		// level is read, since the meshing region may not reach the camera.
		BlockPos cameraPos = BlockPos.containing(cameraEntity.getEyePosition());
		if (cameraEntity.level().getBlockState(cameraPos).is(SubExpansionModBlocks.GLACIER_ICE.get())) {
			ci.cancel();
		}
	}
}
