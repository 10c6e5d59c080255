// Stand-in for FML's ModLoader (stubs/): posts an event to every loaded mod's bus.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;

public final class ModLoader {
	private static final List<IEventBus> MOD_BUSES = new ArrayList<>();

	private ModLoader() {
	}

	public static void addModBus(IEventBus bus) {
		MOD_BUSES.add(bus);
	}

	public static <T extends Event> void postEvent(T event) {
		for (IEventBus bus : MOD_BUSES)
			bus.post(event);
	}
}
