package net.mcreator.subexpansion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.mcreator.subexpansion.init.SubExpansionExtraItems;
import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.mcreator.subexpansion.init.SubExpansionModParticleTypes;
import net.mcreator.subexpansion.init.SubExpansionModTabs;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The start, the registered blocks and items, the creative tabs, sounds and the
 * snow particle.
 */
class StartTest {
	@BeforeAll
	static void start() {
		// start() has an empty body, so the call only forces the TestGame class to initialise. Its
		// static block writes the legacy common config and launches the host, and it runs once per
		// JVM however many classes call start().
		TestGame.start();
	}

	@Test
	void startAttachesEveryRegisterAndRegistersTheConfigs() {
		String summary = StandInLauncher.summary("sub_expansion");
		// Each expected line is matched as a substring of the whole summary, so their order in it
		// does not matter, and a failure prints the full summary.
		for (String line : List.of("blocks: 82", "items: 82", "features: 10", "placement modifier types: 5", "biome modifier types: 3", "sounds: 3", "particle types: 1",
				"biome modifiers applied: 18", "creative tab sub_expansion:sub_expansion_ct (icon ct, 70 entries)"))
			assertTrue(summary.contains(line), line + " in " + summary);
		assertTrue(Files.exists(TestGame.configFile("sub_expansion-common.toml")));
		assertTrue(Files.exists(TestGame.configFile("sub_expansion-client.toml")));
	}

	@Test
	void queuedServerWorkRunsOnTheTickItsDelayNames() {
		ServerLevel level = TestGame.level(Biomes.PLAINS);
		List<Long> ranAt = new ArrayList<>();
		SubExpansionMod.queueServerWork(0, () -> ranAt.add(level.getGameTime()));
		SubExpansionMod.queueServerWork(3, () -> ranAt.add(level.getGameTime()));
		// The delay-0 task runs during the first tick and records game time 1, and the delay-3
		// task runs three ticks later and records 4. The fifth tick checks that neither task runs
		// again.
		for (int tick = 0; tick < 5; tick++)
			level.tick();
		assertEquals(List.of(1L, 4L), ranAt);
	}

	@Test
	void blocksRegisterUnderTheModIdAndGiveTheirBlockItem() {
		Block geyser = SubExpansionModBlocks.FRIGID_GEYSER.get();
		assertEquals(ResourceLocation.fromNamespaceAndPath("sub_expansion", "frigid_geyser"), BuiltInRegistries.BLOCK.getKey(geyser));
		assertEquals(geyser, ((BlockItem) geyser.asItem()).getBlock());
		assertEquals(ResourceLocation.fromNamespaceAndPath("sub_expansion", "frigid_geyser"), BuiltInRegistries.ITEM.getKey(geyser.asItem()));
	}

	@Test
	void modTabListsItsBlocksThenTheExtraItemsAndThePuddleGoesToNaturalBlocks() {
		List<ItemStack> entries = SubExpansionModTabs.SUB_EXPANSION_CT.get().getDisplayItems();
		assertEquals(SubExpansionModBlocks.STONE_STALAGMITE.get().asItem(), entries.get(0).getItem());
		// Indexes 0 to 52 hold the 53 block items and index 53 onward holds the extra items, so
		// the 70 entries the summary names end with the last extra item at 69.
		assertEquals(SubExpansionModBlocks.FRIGID_GEYSER.get().asItem(), entries.get(52).getItem());
		assertEquals(SubExpansionExtraItems.ICE_LAYER.get(), entries.get(53).getItem());
		assertEquals(SubExpansionExtraItems.FROSTED_DEEPSLATE_REDSTONE_ORE.get(), entries.get(entries.size() - 1).getItem());
		assertFalse(entries.stream().anyMatch(stack -> stack.getItem() == SubExpansionModBlocks.PUDDLE.get().asItem()));
		List<ItemStack> natural = BuiltInRegistries.CREATIVE_MODE_TAB.get(CreativeModeTabs.NATURAL_BLOCKS.location()).getDisplayItems();
		assertEquals(List.of(SubExpansionModBlocks.PUDDLE.get().asItem()), natural.stream().map(ItemStack::getItem).toList());
	}

	@Test
	void snowParticleComesFromTheRegisteredProviderDriftsAndFades() {
		Minecraft minecraft = Minecraft.getInstance();
		ClientLevel level = new ClientLevel(TestGame.biome(Biomes.SNOWY_PLAINS));
		Particle particle = minecraft.particleEngine.createParticle(SubExpansionModParticleTypes.FRIGID_GEYSER_SNOW.get(), level, 0.5, 64.0, 0.5, 0.0, 0.1, 0.0);
		assertInstanceOf(net.mcreator.subexpansion.client.particle.FrigidGeyserSnowParticle.class, particle);
		float startAlpha = particle.getAlpha();
		particle.tick();
		assertTrue(particle.getY() > 64.0, "drifts up");
		assertTrue(particle.getAlpha() < startAlpha, "fades");
		// Together with the tick above, this loop gives lifetime + 2 ticks in all. The base
		// Particle removes itself on the tick where its age has reached its lifetime, so with
		// lifetime 10 it is gone after the 11th tick.
		for (int tick = 0; tick <= particle.getLifetime(); tick++)
			particle.tick();
		assertFalse(particle.isAlive());
		assertEquals(3, BuiltInRegistries.SOUND_EVENT.keySet().stream().filter(id -> id.getNamespace().equals("sub_expansion")).count());
	}
}
