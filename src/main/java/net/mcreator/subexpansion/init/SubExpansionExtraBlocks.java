/*
 * Registers the ice layer block and sixteen frosted ores: a stone and a deepslate version of coal,
 * copper, iron, gold, diamond, lapis, emerald and redstone. Each ore starts from ofFullCopy of its
 * vanilla counterpart, so hardness, tool needs and other behaviour are copied. Each ore also keeps
 * a reference to that vanilla block. Every non-redstone ore additionally gets one FrostedOreXpType
 * constant. SubExpansionExtraItems reads these RegistryObjects to build matching block items, so
 * renaming an id here also renames its item.
 */
package net.mcreator.subexpansion.init;

import net.mcreator.subexpansion.block.FrostedOreBlock;
import net.mcreator.subexpansion.block.FrostedOreXpType;
import net.mcreator.subexpansion.block.FrostedRedstoneOreBlock;
import net.mcreator.subexpansion.block.IceLayerBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SubExpansionExtraBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "sub_expansion");

	/**
	 * The ice layer is built by IceLayerBlock's own no-argument constructor rather than from
	 * copied vanilla properties.
	 */
	public static final RegistryObject<Block> ICE_LAYER = REGISTRY.register("ice_layer", IceLayerBlock::new);
	/**
	 * Each FrostedOreBlock takes three arguments: copied properties, the vanilla block itself and
	 * an XP type. To add an ore, repeat this pattern with the matching vanilla block in both
	 * places.
	 */
	public static final RegistryObject<Block> FROSTED_STONE_COAL_ORE = REGISTRY.register("frosted_stone_coal_ore", () -> new FrostedOreBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.COAL_ORE), Blocks.COAL_ORE, FrostedOreXpType.COAL));
	public static final RegistryObject<Block> FROSTED_DEEPSLATE_COAL_ORE = REGISTRY.register("frosted_deepslate_coal_ore", () -> new FrostedOreBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_COAL_ORE), Blocks.DEEPSLATE_COAL_ORE, FrostedOreXpType.COAL));
	/**
	 * Copper, iron and gold all use FrostedOreXpType.NONE, while diamond and emerald share
	 * DIAMOND_EMERALD. Coal and lapis have their own constants, so a new ore must pick exactly one
	 * of these.
	 */
	public static final RegistryObject<Block> FROSTED_STONE_COPPER_ORE = REGISTRY.register("frosted_stone_copper_ore", () -> new FrostedOreBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.COPPER_ORE), Blocks.COPPER_ORE, FrostedOreXpType.NONE));
	public static final RegistryObject<Block> FROSTED_DEEPSLATE_COPPER_ORE = REGISTRY.register("frosted_deepslate_copper_ore", () -> new FrostedOreBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_COPPER_ORE), Blocks.DEEPSLATE_COPPER_ORE, FrostedOreXpType.NONE));
	public static final RegistryObject<Block> FROSTED_STONE_IRON_ORE = REGISTRY.register("frosted_stone_iron_ore", () -> new FrostedOreBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_ORE), Blocks.IRON_ORE, FrostedOreXpType.NONE));
	public static final RegistryObject<Block> FROSTED_DEEPSLATE_IRON_ORE = REGISTRY.register("frosted_deepslate_iron_ore", () -> new FrostedOreBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_IRON_ORE), Blocks.DEEPSLATE_IRON_ORE, FrostedOreXpType.NONE));
	public static final RegistryObject<Block> FROSTED_STONE_GOLD_ORE = REGISTRY.register("frosted_stone_gold_ore", () -> new FrostedOreBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.GOLD_ORE), Blocks.GOLD_ORE, FrostedOreXpType.NONE));
	public static final RegistryObject<Block> FROSTED_DEEPSLATE_GOLD_ORE = REGISTRY.register("frosted_deepslate_gold_ore", () -> new FrostedOreBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_GOLD_ORE), Blocks.DEEPSLATE_GOLD_ORE, FrostedOreXpType.NONE));
	public static final RegistryObject<Block> FROSTED_STONE_DIAMOND_ORE = REGISTRY.register("frosted_stone_diamond_ore", () -> new FrostedOreBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DIAMOND_ORE), Blocks.DIAMOND_ORE, FrostedOreXpType.DIAMOND_EMERALD));
	public static final RegistryObject<Block> FROSTED_DEEPSLATE_DIAMOND_ORE = REGISTRY.register("frosted_deepslate_diamond_ore", () -> new FrostedOreBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_DIAMOND_ORE), Blocks.DEEPSLATE_DIAMOND_ORE, FrostedOreXpType.DIAMOND_EMERALD));
	public static final RegistryObject<Block> FROSTED_STONE_LAPIS_ORE = REGISTRY.register("frosted_stone_lapis_ore", () -> new FrostedOreBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.LAPIS_ORE), Blocks.LAPIS_ORE, FrostedOreXpType.LAPIS));
	public static final RegistryObject<Block> FROSTED_DEEPSLATE_LAPIS_ORE = REGISTRY.register("frosted_deepslate_lapis_ore", () -> new FrostedOreBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_LAPIS_ORE), Blocks.DEEPSLATE_LAPIS_ORE, FrostedOreXpType.LAPIS));
	public static final RegistryObject<Block> FROSTED_STONE_EMERALD_ORE = REGISTRY.register("frosted_stone_emerald_ore", () -> new FrostedOreBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.EMERALD_ORE), Blocks.EMERALD_ORE, FrostedOreXpType.DIAMOND_EMERALD));
	public static final RegistryObject<Block> FROSTED_DEEPSLATE_EMERALD_ORE = REGISTRY.register("frosted_deepslate_emerald_ore", () -> new FrostedOreBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_EMERALD_ORE), Blocks.DEEPSLATE_EMERALD_ORE, FrostedOreXpType.DIAMOND_EMERALD));
	/**
	 * Redstone uses FrostedRedstoneOreBlock and takes no XP type. After the full copy, it
	 * overrides map colour and sound to plain stone and replaces the copied light function, so
	 * brightness follows FrostedRedstoneOreBlock.BLOCKSTATE: a value of 1 gives light 9, any other
	 * value 0. getValue throws if a state lacks that property, so every state of this block must
	 * carry BLOCKSTATE.
	 */
	public static final RegistryObject<Block> FROSTED_STONE_REDSTONE_ORE = REGISTRY.register("frosted_stone_redstone_ore",
			() -> new FrostedRedstoneOreBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.REDSTONE_ORE).mapColor(MapColor.STONE).sound(SoundType.STONE).lightLevel(state -> state.getValue(FrostedRedstoneOreBlock.BLOCKSTATE) == 1 ? 9 : 0), Blocks.REDSTONE_ORE));
	/**
	 * The deepslate twin differs only in using DEEPSLATE map colour and sound, and
	 * DEEPSLATE_REDSTONE_ORE as the copied and referenced block.
	 */
	public static final RegistryObject<Block> FROSTED_DEEPSLATE_REDSTONE_ORE = REGISTRY.register("frosted_deepslate_redstone_ore",
			() -> new FrostedRedstoneOreBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_REDSTONE_ORE).mapColor(MapColor.DEEPSLATE).sound(SoundType.DEEPSLATE).lightLevel(state -> state.getValue(FrostedRedstoneOreBlock.BLOCKSTATE) == 1 ? 9 : 0), Blocks.DEEPSLATE_REDSTONE_ORE));
}
