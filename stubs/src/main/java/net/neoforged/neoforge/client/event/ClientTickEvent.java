// Stand-in for NeoForge's ClientTickEvent (stubs/): posted on the game bus before and after each client tick.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientTickEvent extends Event {
	public static final class Pre extends ClientTickEvent {
	}

	public static final class Post extends ClientTickEvent {
	}
}
