// Stand-in for Minecraft's Bootstrap (stubs/): fills the vanilla part of the registries before any mod loads.
package net.minecraft.server;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class Bootstrap {
	private static boolean done;

	private Bootstrap() {
	}

	public static synchronized void bootStrap() {
		if (done)
			return;
		done = true;
		// Reading one constant of each class runs its static registration.
		Object[] vanilla = {Blocks.AIR, Fluids.EMPTY, Items.AIR, ParticleTypes.ASH, Feature.NO_OP, PlacementModifierType.COUNT, NeoForgeRegistries.BIOME_MODIFIERS};
		Enchantments.bootstrap();
		CreativeModeTabs.bootstrap();
		Biomes.bootstrap();
	}
}
