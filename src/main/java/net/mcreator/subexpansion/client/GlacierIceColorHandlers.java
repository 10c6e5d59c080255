/*
 * Forwards the block and item colour handler registration events, on the mod bus and only on the
 * client, to static methods on GlacierIceBlock, which does the registering.
 */
package net.mcreator.subexpansion.client;

import net.mcreator.subexpansion.block.GlacierIceBlock;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

@EventBusSubscriber(modid = "sub_expansion", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class GlacierIceColorHandlers {
	@SubscribeEvent
	public static void blockColorLoad(RegisterColorHandlersEvent.Block event) {
		GlacierIceBlock.blockColorLoad(event);
	}

	@SubscribeEvent
	public static void itemColorLoad(RegisterColorHandlersEvent.Item event) {
		GlacierIceBlock.itemColorLoad(event);
	}
}
