// Stand-in for NeoForge's RenderBlockScreenEffectEvent (stubs/): posted on the game bus before a block overlay covers the screen; cancelling hides it.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public final class RenderBlockScreenEffectEvent extends Event implements ICancellableEvent {
	private final OverlayType overlayType;
	private final BlockState blockState;

	public RenderBlockScreenEffectEvent(OverlayType overlayType, BlockState blockState) {
		this.overlayType = overlayType;
		this.blockState = blockState;
	}

	public OverlayType getOverlayType() {
		return overlayType;
	}

	public BlockState getBlockState() {
		return blockState;
	}

	public enum OverlayType {
		FIRE, BLOCK, WATER
	}
}
