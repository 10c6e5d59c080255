// Stand-in for NeoForge's ServerTickEvent (stubs/): posted on the game bus before and after each server tick.
package net.neoforged.neoforge.event.tick;

import net.neoforged.bus.api.Event;

public abstract class ServerTickEvent extends Event {
	public static final class Pre extends ServerTickEvent {
	}

	public static final class Post extends ServerTickEvent {
	}
}
