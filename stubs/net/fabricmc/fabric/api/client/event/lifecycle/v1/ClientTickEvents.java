// Stand-in for the game, written for this project to build and run the mod; not packed into the mod jar.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
	/** Runs at the end of every client tick. */
	public static final Event END_CLIENT_TICK = new Event();

	public interface EndTick {
		void onEndTick(Minecraft client);
	}

	public static final class Event {
		private final List<EndTick> handlers = new ArrayList<>();

		public void register(EndTick handler) {
			handlers.add(handler);
		}

		/** Called by the host at the end of each tick: runs every registered handler. */
		public void endTick(Minecraft client) {
			handlers.forEach(handler -> handler.onEndTick(client));
		}
	}
}
