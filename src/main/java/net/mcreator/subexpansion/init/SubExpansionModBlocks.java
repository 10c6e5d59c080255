/*
 * Declares every block the mod adds as an entry in a deferred register under the sub_expansion
 * namespace. Each block object is built by its constructor reference only when the game's block
 * registration runs, not when this class loads. Other code reaches a block through its
 * RegistryObject field, and that field's get() works only after registration has happened. A
 * nested listener that runs only on the client hooks the colour-handler registration events and
 * passes them to PuddleBlock, the only block here given a block and item tint.
 */
package net.mcreator.subexpansion.init;

import net.mcreator.subexpansion.block.AndesiteStalactiteBlock;
import net.mcreator.subexpansion.block.AndesiteStalagmiteBlock;
import net.mcreator.subexpansion.block.CTBlock;
import net.mcreator.subexpansion.block.CalciteStalactiteBlock;
import net.mcreator.subexpansion.block.CalciteStalagmiteBlock;
import net.mcreator.subexpansion.block.ChiseledDeepSandstoneBlock;
import net.mcreator.subexpansion.block.CobbledDeepSandstoneBlock;
import net.mcreator.subexpansion.block.CobbledDeepSandstoneSlabBlock;
import net.mcreator.subexpansion.block.CobbledDeepSandstoneStairsBlock;
import net.mcreator.subexpansion.block.CobbledDeepSandstoneWallBlock;
import net.mcreator.subexpansion.block.CutDeepSandstoneBlock;
import net.mcreator.subexpansion.block.CutDeepSandstoneSlabBlock;
import net.mcreator.subexpansion.block.DeepSandstoneBlock;
import net.mcreator.subexpansion.block.DeepSandstoneCoalOreBlock;
import net.mcreator.subexpansion.block.DeepSandstoneCopperOreBlock;
import net.mcreator.subexpansion.block.DeepSandstoneDiamondOreBlock;
import net.mcreator.subexpansion.block.DeepSandstoneEmeraldOreBlock;
import net.mcreator.subexpansion.block.DeepSandstoneGoldOreBlock;
import net.mcreator.subexpansion.block.DeepSandstoneIronOreBlock;
import net.mcreator.subexpansion.block.DeepSandstoneLapisOreBlock;
import net.mcreator.subexpansion.block.DeepSandstoneRedstoneOreBlock;
import net.mcreator.subexpansion.block.DeepSandstoneSlabBlock;
import net.mcreator.subexpansion.block.DeepSandstoneStairsBlock;
import net.mcreator.subexpansion.block.DeepSandstoneStalactiteBlock;
import net.mcreator.subexpansion.block.DeepSandstoneStalagmiteBlock;
import net.mcreator.subexpansion.block.DeepSandstoneWallBlock;
import net.mcreator.subexpansion.block.DeepslateStalactiteBlock;
import net.mcreator.subexpansion.block.DeepslateStalagmiteBlock;
import net.mcreator.subexpansion.block.DioriteStalactiteBlock;
import net.mcreator.subexpansion.block.DioriteStalagmiteBlock;
import net.mcreator.subexpansion.block.FrigidGeyserBlock;
import net.mcreator.subexpansion.block.FrostedDeepslateBlock;
import net.mcreator.subexpansion.block.FrostedDeepslateSlabBlock;
import net.mcreator.subexpansion.block.FrostedDeepslateStairsBlock;
import net.mcreator.subexpansion.block.FrostedDeepslateWallBlock;
import net.mcreator.subexpansion.block.FrostedStoneBlock;
import net.mcreator.subexpansion.block.FrostedStoneSlabBlock;
import net.mcreator.subexpansion.block.FrostedStoneStairsBlock;
import net.mcreator.subexpansion.block.FrostedStoneWallBlock;
import net.mcreator.subexpansion.block.FrozenSkeletonBlock;
import net.mcreator.subexpansion.block.GlacierIceBlock;
import net.mcreator.subexpansion.block.GraniteStalactiteBlock;
import net.mcreator.subexpansion.block.GraniteStalagmiteBlock;
import net.mcreator.subexpansion.block.IcicleBlock;
import net.mcreator.subexpansion.block.MossyStoneBlock;
import net.mcreator.subexpansion.block.MossyStoneStalactiteBlock;
import net.mcreator.subexpansion.block.MossyStoneStalagmiteBlock;
import net.mcreator.subexpansion.block.PuddleBlock;
import net.mcreator.subexpansion.block.SandstoneCoalOreBlock;
import net.mcreator.subexpansion.block.SandstoneCopperOreBlock;
import net.mcreator.subexpansion.block.SandstoneDiamondOreBlock;
import net.mcreator.subexpansion.block.SandstoneEmeraldOreBlock;
import net.mcreator.subexpansion.block.SandstoneGoldOreBlock;
import net.mcreator.subexpansion.block.SandstoneIronOreBlock;
import net.mcreator.subexpansion.block.SandstoneLapisOreBlock;
import net.mcreator.subexpansion.block.SandstoneRedstoneOreBlock;
import net.mcreator.subexpansion.block.SandstoneStalactiteBlock;
import net.mcreator.subexpansion.block.SandstoneStalagmiteBlock;
import net.mcreator.subexpansion.block.SmoothDeepSandstoneBlock;
import net.mcreator.subexpansion.block.SmoothDeepSandstoneSlabBlock;
import net.mcreator.subexpansion.block.SmoothDeepSandstoneStairsBlock;
import net.mcreator.subexpansion.block.StoneStalactiteBlock;
import net.mcreator.subexpansion.block.StoneStalagmiteBlock;
import net.mcreator.subexpansion.block.TuffStalactiteBlock;
import net.mcreator.subexpansion.block.TuffStalagmiteBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

/**
 * Holds only static state. The fields are initialised in declaration order when the class is first
 * loaded, and that is when each register call queues its supplier. The class must therefore be
 * loaded, and REGISTRY attached to the mod event bus, before block registration fires; otherwise
 * none of these blocks exist in the game.
 */
public class SubExpansionModBlocks {
	/**
	 * Single deferred register for the Forge block registry, and every field below is added
	 * through it. The namespace string combines with each name, so "stone_stalagmite" becomes the
	 * id sub_expansion:stone_stalagmite. Names must be unique and use only lowercase
	 * resource-location characters, because a repeated name is rejected when it is registered.
	 */
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "sub_expansion");
	/**
	 * Each entry passes a constructor reference as its supplier. The registry calls new
	 * StoneStalagmiteBlock() once at registration time, and the RegistryObject then resolves to
	 * that single shared instance. Calling get() before that point throws rather than returning
	 * null, so static initialisers elsewhere must not read these fields early.
	 */
	public static final RegistryObject<Block> STONE_STALAGMITE = REGISTRY.register("stone_stalagmite", StoneStalagmiteBlock::new);
	public static final RegistryObject<Block> GRANITE_STALAGMITE = REGISTRY.register("granite_stalagmite", GraniteStalagmiteBlock::new);
	public static final RegistryObject<Block> DIORITE_STALAGMITE = REGISTRY.register("diorite_stalagmite", DioriteStalagmiteBlock::new);
	public static final RegistryObject<Block> ANDESITE_STALAGMITE = REGISTRY.register("andesite_stalagmite", AndesiteStalagmiteBlock::new);
	public static final RegistryObject<Block> DEEPSLATE_STALAGMITE = REGISTRY.register("deepslate_stalagmite", DeepslateStalagmiteBlock::new);
	public static final RegistryObject<Block> TUFF_STALAGMITE = REGISTRY.register("tuff_stalagmite", TuffStalagmiteBlock::new);
	public static final RegistryObject<Block> SANDSTONE_STALAGMITE = REGISTRY.register("sandstone_stalagmite", SandstoneStalagmiteBlock::new);
	public static final RegistryObject<Block> CALCITE_STALAGMITE = REGISTRY.register("calcite_stalagmite", CalciteStalagmiteBlock::new);
	/**
	 * The stalactite entries mirror the eight stalagmite materials above in the same order, stone
	 * through calcite. Worlds, loot tables and models refer to a block by its registry name, not
	 * by its field, so renaming a string here orphans existing placed blocks while renaming a
	 * field does not.
	 */
	public static final RegistryObject<Block> STONE_STALACTITE = REGISTRY.register("stone_stalactite", StoneStalactiteBlock::new);
	public static final RegistryObject<Block> GRANITE_STALACTITE = REGISTRY.register("granite_stalactite", GraniteStalactiteBlock::new);
	public static final RegistryObject<Block> DIORITE_STALACTITE = REGISTRY.register("diorite_stalactite", DioriteStalactiteBlock::new);
	public static final RegistryObject<Block> ANDESITE_STALACTITE = REGISTRY.register("andesite_stalactite", AndesiteStalactiteBlock::new);
	public static final RegistryObject<Block> DEEPSLATE_STALACTITE = REGISTRY.register("deepslate_stalactite", DeepslateStalactiteBlock::new);
	public static final RegistryObject<Block> TUFF_STALACTITE = REGISTRY.register("tuff_stalactite", TuffStalactiteBlock::new);
	public static final RegistryObject<Block> SANDSTONE_STALACTITE = REGISTRY.register("sandstone_stalactite", SandstoneStalactiteBlock::new);
	public static final RegistryObject<Block> CALCITE_STALACTITE = REGISTRY.register("calcite_stalactite", CalciteStalactiteBlock::new);
	/**
	 * The puddle is the only block here whose class also provides colour handlers. Those handlers
	 * are wired up by BlocksClientSideHandler at the end of this class, so the block renders
	 * untinted if that listener is not loaded.
	 */
	public static final RegistryObject<Block> PUDDLE = REGISTRY.register("puddle", PuddleBlock::new);
	/**
	 * Deep sandstone and its eight ore variants form one group. The plain sandstone ores further
	 * down cover the same eight ores but list redstone last instead of sixth. That order changes
	 * only the sequence of registration, not the resulting ids.
	 */
	public static final RegistryObject<Block> DEEP_SANDSTONE = REGISTRY.register("deep_sandstone", DeepSandstoneBlock::new);
	public static final RegistryObject<Block> DEEP_SANDSTONE_COAL_ORE = REGISTRY.register("deep_sandstone_coal_ore", DeepSandstoneCoalOreBlock::new);
	public static final RegistryObject<Block> DEEP_SANDSTONE_COPPER_ORE = REGISTRY.register("deep_sandstone_copper_ore", DeepSandstoneCopperOreBlock::new);
	public static final RegistryObject<Block> DEEP_SANDSTONE_IRON_ORE = REGISTRY.register("deep_sandstone_iron_ore", DeepSandstoneIronOreBlock::new);
	public static final RegistryObject<Block> DEEP_SANDSTONE_GOLD_ORE = REGISTRY.register("deep_sandstone_gold_ore", DeepSandstoneGoldOreBlock::new);
	public static final RegistryObject<Block> DEEP_SANDSTONE_DIAMOND_ORE = REGISTRY.register("deep_sandstone_diamond_ore", DeepSandstoneDiamondOreBlock::new);
	public static final RegistryObject<Block> DEEP_SANDSTONE_REDSTONE_ORE = REGISTRY.register("deep_sandstone_redstone_ore", DeepSandstoneRedstoneOreBlock::new);
	public static final RegistryObject<Block> DEEP_SANDSTONE_LAPIS_ORE = REGISTRY.register("deep_sandstone_lapis_ore", DeepSandstoneLapisOreBlock::new);
	public static final RegistryObject<Block> DEEP_SANDSTONE_EMERALD_ORE = REGISTRY.register("deep_sandstone_emerald_ore", DeepSandstoneEmeraldOreBlock::new);
	public static final RegistryObject<Block> COBBLED_DEEP_SANDSTONE = REGISTRY.register("cobbled_deep_sandstone", CobbledDeepSandstoneBlock::new);
	public static final RegistryObject<Block> SANDSTONE_COAL_ORE = REGISTRY.register("sandstone_coal_ore", SandstoneCoalOreBlock::new);
	public static final RegistryObject<Block> SANDSTONE_COPPER_ORE = REGISTRY.register("sandstone_copper_ore", SandstoneCopperOreBlock::new);
	public static final RegistryObject<Block> SANDSTONE_IRON_ORE = REGISTRY.register("sandstone_iron_ore", SandstoneIronOreBlock::new);
	public static final RegistryObject<Block> SANDSTONE_GOLD_ORE = REGISTRY.register("sandstone_gold_ore", SandstoneGoldOreBlock::new);
	public static final RegistryObject<Block> SANDSTONE_DIAMOND_ORE = REGISTRY.register("sandstone_diamond_ore", SandstoneDiamondOreBlock::new);
	public static final RegistryObject<Block> SANDSTONE_LAPIS_ORE = REGISTRY.register("sandstone_lapis_ore", SandstoneLapisOreBlock::new);
	public static final RegistryObject<Block> SANDSTONE_EMERALD_ORE = REGISTRY.register("sandstone_emerald_ore", SandstoneEmeraldOreBlock::new);
	public static final RegistryObject<Block> SANDSTONE_REDSTONE_ORE = REGISTRY.register("sandstone_redstone_ore", SandstoneRedstoneOreBlock::new);
	/**
	 * Deep sandstone and mossy stone get their own stalagmite and stalactite pairs. These are
	 * declared apart from the first sixteen entries, so the material lists above do not include
	 * them.
	 */
	public static final RegistryObject<Block> DEEP_SANDSTONE_STALAGMITE = REGISTRY.register("deep_sandstone_stalagmite", DeepSandstoneStalagmiteBlock::new);
	public static final RegistryObject<Block> DEEP_SANDSTONE_STALACTITE = REGISTRY.register("deep_sandstone_stalactite", DeepSandstoneStalactiteBlock::new);
	public static final RegistryObject<Block> MOSSY_STONE = REGISTRY.register("mossy_stone", MossyStoneBlock::new);
	public static final RegistryObject<Block> MOSSY_STONE_STALAGMITE = REGISTRY.register("mossy_stone_stalagmite", MossyStoneStalagmiteBlock::new);
	public static final RegistryObject<Block> MOSSY_STONE_STALACTITE = REGISTRY.register("mossy_stone_stalactite", MossyStoneStalactiteBlock::new);
	/**
	 * Not every decorative deep sandstone form has every shape. Cut deep sandstone has only a
	 * slab, and smooth deep sandstone has stairs and a slab but no wall, so adding a missing shape
	 * needs its own block class and a new entry here.
	 */
	public static final RegistryObject<Block> CHISELED_DEEP_SANDSTONE = REGISTRY.register("chiseled_deep_sandstone", ChiseledDeepSandstoneBlock::new);
	public static final RegistryObject<Block> CUT_DEEP_SANDSTONE = REGISTRY.register("cut_deep_sandstone", CutDeepSandstoneBlock::new);
	public static final RegistryObject<Block> SMOOTH_DEEP_SANDSTONE = REGISTRY.register("smooth_deep_sandstone", SmoothDeepSandstoneBlock::new);
	public static final RegistryObject<Block> DEEP_SANDSTONE_STAIRS = REGISTRY.register("deep_sandstone_stairs", DeepSandstoneStairsBlock::new);
	public static final RegistryObject<Block> DEEP_SANDSTONE_SLAB = REGISTRY.register("deep_sandstone_slab", DeepSandstoneSlabBlock::new);
	public static final RegistryObject<Block> DEEP_SANDSTONE_WALL = REGISTRY.register("deep_sandstone_wall", DeepSandstoneWallBlock::new);
	public static final RegistryObject<Block> SMOOTH_DEEP_SANDSTONE_STAIRS = REGISTRY.register("smooth_deep_sandstone_stairs", SmoothDeepSandstoneStairsBlock::new);
	public static final RegistryObject<Block> SMOOTH_DEEP_SANDSTONE_SLAB = REGISTRY.register("smooth_deep_sandstone_slab", SmoothDeepSandstoneSlabBlock::new);
	public static final RegistryObject<Block> CUT_DEEP_SANDSTONE_SLAB = REGISTRY.register("cut_deep_sandstone_slab", CutDeepSandstoneSlabBlock::new);
	public static final RegistryObject<Block> COBBLED_DEEP_SANDSTONE_STAIRS = REGISTRY.register("cobbled_deep_sandstone_stairs", CobbledDeepSandstoneStairsBlock::new);
	public static final RegistryObject<Block> COBBLED_DEEP_SANDSTONE_SLAB = REGISTRY.register("cobbled_deep_sandstone_slab", CobbledDeepSandstoneSlabBlock::new);
	public static final RegistryObject<Block> COBBLED_DEEP_SANDSTONE_WALL = REGISTRY.register("cobbled_deep_sandstone_wall", CobbledDeepSandstoneWallBlock::new);
	public static final RegistryObject<Block> CT = REGISTRY.register("ct", CTBlock::new);
	/**
	 * Frosted stone and frosted deepslate each get a slab, a stairs and a wall entry, registered
	 * alongside glacier ice, icicle, frozen skeleton and geyser blocks. Each shape has its own
	 * class, so no shape is derived automatically from its base block.
	 */
	public static final RegistryObject<Block> GLACIER_ICE = REGISTRY.register("glacier_ice", GlacierIceBlock::new);
	public static final RegistryObject<Block> FROSTED_DEEPSLATE = REGISTRY.register("frosted_deepslate", FrostedDeepslateBlock::new);
	public static final RegistryObject<Block> FROSTED_STONE = REGISTRY.register("frosted_stone", FrostedStoneBlock::new);
	public static final RegistryObject<Block> ICICLE = REGISTRY.register("icicle", IcicleBlock::new);
	public static final RegistryObject<Block> FROSTED_STONE_SLAB = REGISTRY.register("frosted_stone_slab", FrostedStoneSlabBlock::new);
	public static final RegistryObject<Block> FROSTED_STONE_STAIRS = REGISTRY.register("frosted_stone_stairs", FrostedStoneStairsBlock::new);
	public static final RegistryObject<Block> FROSTED_STONE_WALL = REGISTRY.register("frosted_stone_wall", FrostedStoneWallBlock::new);
	public static final RegistryObject<Block> FROSTED_DEEPSLATE_SLAB = REGISTRY.register("frosted_deepslate_slab", FrostedDeepslateSlabBlock::new);
	public static final RegistryObject<Block> FROSTED_DEEPSLATE_STAIRS = REGISTRY.register("frosted_deepslate_stairs", FrostedDeepslateStairsBlock::new);
	public static final RegistryObject<Block> FROSTED_DEEPSLATE_WALL = REGISTRY.register("frosted_deepslate_wall", FrostedDeepslateWallBlock::new);
	public static final RegistryObject<Block> FROZEN_SKELETON = REGISTRY.register("frozen_skeleton", FrozenSkeletonBlock::new);
	public static final RegistryObject<Block> FRIGID_GEYSER = REGISTRY.register("frigid_geyser", FrigidGeyserBlock::new);

	/**
	 * Registered on the mod bus and only for the client distribution, so the client-only colour
	 * event classes are never loaded by a dedicated server. The annotated methods are static,
	 * which lets the bus call them without creating an instance of this class.
	 */
	@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class BlocksClientSideHandler {
		@SubscribeEvent
		public static void blockColorLoad(RegisterColorHandlersEvent.Block event) {
			PuddleBlock.blockColorLoad(event);
			
		}

		@SubscribeEvent
		public static void itemColorLoad(RegisterColorHandlersEvent.Item event) {
			PuddleBlock.itemColorLoad(event);
			
		}
	}
}
