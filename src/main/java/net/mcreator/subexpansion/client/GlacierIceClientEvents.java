/*
 * Cancels the in-block screen overlay drawn when the camera is inside glacier ice; other overlay
 * types and other blocks keep their normal overlay.
 */
package net.mcreator.subexpansion.client;

import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderBlockScreenEffectEvent;

@EventBusSubscriber(modid = "sub_expansion", value = Dist.CLIENT)
public class GlacierIceClientEvents {
	@SubscribeEvent
	public static void onRenderBlockScreenEffect(RenderBlockScreenEffectEvent event) {
		// Only the BLOCK overlay type is checked, so the fire and water overlays still render
		// inside glacier ice.
		if (event.getOverlayType() == RenderBlockScreenEffectEvent.OverlayType.BLOCK
				&& event.getBlockState().is(SubExpansionModBlocks.GLACIER_ICE.get())) {
			event.setCanceled(true);
		}
	}
}
