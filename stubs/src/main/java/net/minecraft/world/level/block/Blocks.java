// Stand-in for Minecraft's Blocks (stubs/): the vanilla blocks the mod names, as plain blocks; those the mod copies need the correct tool, as in the game.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
	public static final Block AIR = register("air", BlockBehaviour.Properties.of().noCollission().air());
	/**
	 * Blocks keep default strength, sound and colour here, unlike Minecraft's.
	 */
	public static final Block STONE = register("stone", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block GRANITE = register("granite", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block DIORITE = register("diorite", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block ANDESITE = register("andesite", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block CALCITE = register("calcite", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block TUFF = register("tuff", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block COBBLESTONE = register("cobblestone", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block SANDSTONE = register("sandstone", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block CHISELED_SANDSTONE = register("chiseled_sandstone", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block CUT_SANDSTONE = register("cut_sandstone", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block SMOOTH_SANDSTONE = register("smooth_sandstone", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	/**
	 * Needs no tool here, though Minecraft's red sandstone drops only when mined with a pickaxe.
	 */
	public static final Block RED_SANDSTONE = register("red_sandstone", BlockBehaviour.Properties.of());
	/**
	 * A plain block with no axis, unlike Minecraft's pillar-shaped deepslate.
	 */
	public static final Block DEEPSLATE = register("deepslate", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	/**
	 * These deepslate variants need no tool here, unlike Minecraft's.
	 */
	public static final Block COBBLED_DEEPSLATE = register("cobbled_deepslate", BlockBehaviour.Properties.of());
	public static final Block POLISHED_DEEPSLATE = register("polished_deepslate", BlockBehaviour.Properties.of());
	public static final Block DEEPSLATE_BRICKS = register("deepslate_bricks", BlockBehaviour.Properties.of());
	public static final Block DEEPSLATE_TILES = register("deepslate_tiles", BlockBehaviour.Properties.of());
	public static final Block COAL_ORE = register("coal_ore", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block DEEPSLATE_COAL_ORE = register("deepslate_coal_ore", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block COPPER_ORE = register("copper_ore", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block DEEPSLATE_COPPER_ORE = register("deepslate_copper_ore", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block IRON_ORE = register("iron_ore", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block GOLD_ORE = register("gold_ore", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block DEEPSLATE_GOLD_ORE = register("deepslate_gold_ore", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block DIAMOND_ORE = register("diamond_ore", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	/**
	 * No lit state here, unlike Minecraft's redstone ore that glows when touched.
	 */
	public static final Block REDSTONE_ORE = register("redstone_ore", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block DEEPSLATE_REDSTONE_ORE = register("deepslate_redstone_ore", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block LAPIS_ORE = register("lapis_ore", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block DEEPSLATE_LAPIS_ORE = register("deepslate_lapis_ore", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block EMERALD_ORE = register("emerald_ore", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	public static final Block DEEPSLATE_EMERALD_ORE = register("deepslate_emerald_ore", BlockBehaviour.Properties.of().requiresCorrectToolForDrops());
	/**
	 * Lacks the unbreakable strength Minecraft gives bedrock.
	 */
	public static final Block BEDROCK = register("bedrock", BlockBehaviour.Properties.of());
	public static final Block DIRT = register("dirt", BlockBehaviour.Properties.of());
	public static final Block COARSE_DIRT = register("coarse_dirt", BlockBehaviour.Properties.of());
	/**
	 * Plain block here, so it does not fall as Minecraft's gravel does.
	 */
	public static final Block GRAVEL = register("gravel", BlockBehaviour.Properties.of());
	public static final Block PACKED_ICE = register("packed_ice", BlockBehaviour.Properties.of());
	/**
	 * Sets no friction and is a plain block, so it lacks the melting of Minecraft's ice.
	 */
	public static final Block ICE = register("ice", BlockBehaviour.Properties.of().noOcclusion());
	public static final Block WATER = register("water", new LiquidBlock(() -> Fluids.WATER, BlockBehaviour.Properties.of().noCollission()));
	public static final Block LAVA = register("lava", new LiquidBlock(() -> Fluids.LAVA, BlockBehaviour.Properties.of().noCollission().lightLevel(state -> 15)));

	private Blocks() {
	}

	private static Block register(String name, BlockBehaviour.Properties properties) {
		return register(name, new Block(properties));
	}

	private static Block register(String name, Block block) {
		BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
		return block;
	}
}
