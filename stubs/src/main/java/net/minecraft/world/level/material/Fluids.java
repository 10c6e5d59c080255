// Stand-in for Minecraft's Fluids (stubs/): no fluid, water and lava.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public final class Fluids {
	/**
	 * Unlike Minecraft, this stub has no flowing water fluid.
	 */
	public static final Fluid EMPTY = register("empty", new Fluid(Blocks.AIR::defaultBlockState));
	public static final Fluid WATER = register("water", new Fluid(Blocks.WATER::defaultBlockState));
	public static final Fluid LAVA = register("lava", new Fluid(Blocks.LAVA::defaultBlockState));
	public static final Fluid FLOWING_LAVA = register("flowing_lava", new Fluid(Blocks.LAVA::defaultBlockState));

	private Fluids() {
	}

	private static Fluid register(String name, Fluid fluid) {
		BuiltInRegistries.FLUID.register(ResourceLocation.withDefaultNamespace(name), fluid);
		return fluid;
	}
}
