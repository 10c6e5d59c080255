package net.mcreator.subexpansion;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.subexpansion.init.SubExpansionBiomeModifierSerializers;
import net.mcreator.subexpansion.init.SubExpansionExtraBlocks;
import net.mcreator.subexpansion.init.SubExpansionExtraItems;
import net.mcreator.subexpansion.init.SubExpansionModBlocks;
import net.mcreator.subexpansion.init.SubExpansionModFeatures;
import net.mcreator.subexpansion.init.SubExpansionModItems;
import net.mcreator.subexpansion.init.SubExpansionModParticleTypes;
import net.mcreator.subexpansion.init.SubExpansionModTabs;
import net.mcreator.subexpansion.world.features.BiomeBlockReplacementFeatureRegistry;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Entry point the loader constructs. It attaches every register to the mod bus, migrates and
 * registers the configs, and runs queued server work.
 */
@Mod("sub_expansion")
public class SubExpansionMod {
	public static final String MODID = "sub_expansion";
	public static final Logger LOGGER = LogManager.getLogger(SubExpansionMod.class);
	private static final String COMMON_CONFIG_FILE = "sub_expansion-common.toml";
	private static final List<ServerWork> WORK_QUEUE = new ArrayList<>();

	public SubExpansionMod(IEventBus modEventBus, ModContainer modContainer) {
		// Blocks register before items whatever the order here, because the block registry fires
		// first. SubExpansionCustomBlocks and SubExpansionCustomItems are left unattached: they
		// register "frosted_stone" a second time, which would fail registration.
		SubExpansionModBlocks.REGISTRY.register(modEventBus);
		SubExpansionExtraBlocks.REGISTRY.register(modEventBus);
		SubExpansionModItems.REGISTRY.register(modEventBus);
		SubExpansionExtraItems.REGISTRY.register(modEventBus);
		SubExpansionModTabs.REGISTRY.register(modEventBus);
		SubExpansionModSounds.REGISTRY.register(modEventBus);
		SubExpansionModParticleTypes.REGISTRY.register(modEventBus);
		SubExpansionModFeatures.REGISTRY.register(modEventBus);
		BiomeBlockReplacementFeatureRegistry.register(modEventBus);
		BelowSurfacePlacement.register(modEventBus);
		SpeleothemPlacementModifiers.register(modEventBus);
		SubExpansionBiomeModifierSerializers.register(modEventBus);
		// The legacy removal sections are rewritten before the config reads the file.
		ConfigMigrationHelper.migrateLegacyRemovalConfig(FMLPaths.CONFIGDIR.get().resolve(COMMON_CONFIG_FILE), LOGGER);
		modContainer.registerConfig(ModConfig.Type.COMMON, SubExpansionModConfig.COMMON_SPEC, COMMON_CONFIG_FILE);
		modContainer.registerConfig(ModConfig.Type.CLIENT, SubExpansionModConfig.CLIENT_SPEC, "sub_expansion-client.toml");
		NeoForge.EVENT_BUS.register(this);
	}

	/**
	 * Runs the action on the server tick delay ticks later; a delay of 0 runs on the next tick.
	 */
	public static void queueServerWork(int delay, Runnable action) {
		WORK_QUEUE.add(new ServerWork(action, delay));
	}

	@SubscribeEvent
	public void tick(ServerTickEvent.Post event) {
		// Work queued by a job while this loop runs is visited in the same pass, so a job that
		// queues itself with delay 1 runs again on the next tick.
		for (int index = 0; index < WORK_QUEUE.size(); index++) {
			ServerWork work = WORK_QUEUE.get(index);
			if (work.ticksLeft-- <= 0) {
				WORK_QUEUE.remove(index--);
				work.action.run();
			}
		}
	}

	private static final class ServerWork {
		private final Runnable action;
		private int ticksLeft;

		private ServerWork(Runnable action, int ticksLeft) {
			this.action = action;
			this.ticksLeft = ticksLeft;
		}
	}
}
