// Stand-in for Minecraft's Fluid (stubs/): a fluid type and the block it stands in.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.world.level.block.state.BlockState;

public class Fluid {
	private final FluidState defaultState = new FluidState(this);
	private final Supplier<BlockState> block;

	public Fluid(Supplier<BlockState> block) {
		this.block = block;
	}

	public FluidState defaultFluidState() {
		return defaultState;
	}

	BlockState createLegacyBlock() {
		return block.get();
	}
}
