// The stand-in host's start (stubs/): loads the mod as FML and Minecraft would, on the client, which also runs the server side, and prints what it registered.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class StandInLauncher {
	private static ModContainer loaded;
	private static int appliedBiomeModifiers;

	private StandInLauncher() {
	}

	public static void main(String[] args) {
		ModContainer container = launch();
		System.out.println(summary(container.getModId()));
	}

	/**
	 * Loads the mod once; later calls return the same container.
	 */
	public static synchronized ModContainer launch() {
		if (loaded != null)
			return loaded;
		Bootstrap.bootStrap();
		List<Class<?>> classes = modClasses();
		Class<?> modClass = classes.stream().filter(type -> type.isAnnotationPresent(Mod.class)).findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class"));
		IEventBus modBus = BusBuilder.builder().build();
		ModLoader.addModBus(modBus);
		ModContainer container = new ModContainer(modClass.getAnnotation(Mod.class).value());
		construct(modClass, modBus, container);
		for (Class<?> type : classes) {
			EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
			// The annotation's modid is ignored, so every subscriber on the classpath registers
			// for this one mod, where FML matches subscribers to their mod id.
			if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
				(subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
		}
		for (Registry<?> registry : BuiltInRegistries.REGISTRY)
			modBus.post(new RegisterEvent(registry));
		for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB)
			tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
		Minecraft minecraft = Minecraft.getInstance();
		modBus.post(new RegisterParticleProvidersEvent(minecraft.particleEngine));
		modBus.post(new RegisterColorHandlersEvent.Block(minecraft.getBlockColors()));
		modBus.post(new RegisterColorHandlersEvent.Item(minecraft.getItemColors()));
		appliedBiomeModifiers = RegistryDataLoader.load();
		loaded = container;
		return container;
	}

	/**
	 * Counts what the mod registered under its id, and lists its creative tabs with their icons
	 * and entries in order.
	 */
	public static String summary(String modId) {
		StringBuilder text = new StringBuilder(modId + " loaded in the stand-in host\n");
		text.append("  blocks: ").append(count(BuiltInRegistries.BLOCK, modId)).append('\n');
		text.append("  items: ").append(count(BuiltInRegistries.ITEM, modId)).append('\n');
		text.append("  features: ").append(count(BuiltInRegistries.FEATURE, modId)).append('\n');
		text.append("  placement modifier types: ").append(count(BuiltInRegistries.PLACEMENT_MODIFIER_TYPE, modId)).append('\n');
		text.append("  biome modifier types: ").append(count(NeoForgeRegistries.BIOME_MODIFIER_SERIALIZERS, modId)).append('\n');
		text.append("  sounds: ").append(count(BuiltInRegistries.SOUND_EVENT, modId)).append('\n');
		text.append("  particle types: ").append(count(BuiltInRegistries.PARTICLE_TYPE, modId)).append('\n');
		text.append("  biome modifiers applied: ").append(appliedBiomeModifiers).append('\n');
		for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
			if (!id.getNamespace().equals(modId))
				continue;
			CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
			List<ItemStack> entries = tab.getDisplayItems();
			text.append("  creative tab ").append(id).append(" (icon ").append(BuiltInRegistries.ITEM.getKey(tab.getIconItem().getItem()).getPath());
			text.append(", ").append(entries.size()).append(" entries): ");
			text.append(entries.stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath()).collect(Collectors.joining(", "))).append('\n');
		}
		return text.toString();
	}

	private static long count(Registry<?> registry, String modId) {
		return registry.keySet().stream().filter(id -> id.getNamespace().equals(modId)).count();
	}

	/**
	 * Builds the mod with the constructor arguments FML hands in: its bus, its container, the side.
	 */
	private static void construct(Class<?> modClass, IEventBus modBus, ModContainer container) {
		// Uses the first public constructor and passes null for any parameter type other than the
		// bus, the container and the side, where FML rejects unsupported constructor parameters.
		Constructor<?> constructor = modClass.getConstructors()[0];
		Object[] arguments = Arrays.stream(constructor.getParameterTypes())
				.map(type -> type == IEventBus.class ? modBus : type == ModContainer.class ? container : type == Dist.class ? Dist.CLIENT : null).toArray();
		try {
			constructor.newInstance(arguments);
		} catch (ReflectiveOperationException exception) {
			throw new IllegalStateException("Cannot construct " + modClass.getName(), exception);
		}
	}

	/**
	 * Every class under the classpath root that holds META-INF/neoforge.mods.toml.
	 */
	private static List<Class<?>> modClasses() {
		URL metadata = StandInLauncher.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
		if (metadata == null)
			throw new IllegalStateException("No mod on the classpath: META-INF/neoforge.mods.toml is missing");
		List<Class<?>> classes = new ArrayList<>();
		try {
			Path root = Path.of(metadata.toURI()).getParent().getParent();
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
					String name = root.relativize(file).toString().replace('\\', '/').replace('/', '.');
					classes.add(Class.forName(name.substring(0, name.length() - 6), false, StandInLauncher.class.getClassLoader()));
				}
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		} catch (URISyntaxException | ClassNotFoundException exception) {
			throw new IllegalStateException(exception);
		}
		return classes;
	}
}
