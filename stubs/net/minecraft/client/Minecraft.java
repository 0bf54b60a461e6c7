// Stand-in for the game, written for this project to build and run the mod; not packed into the mod jar.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();

	/** Every registered key mapping, in the order of registration. */
	public final List<KeyMapping> keyMappings = new ArrayList<>();

	public final Gui gui = new Gui();

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	/** Holds the open screen, if any. */
	public final class Gui {
		private Screen screen;

		public Screen screen() {
			return screen;
		}

		/** Shows the screen in a 320 by 240 window; null closes the open one. */
		public void setScreen(Screen screen) {
			this.screen = screen;
			if (screen != null) {
				// Fixed size, unlike the game's scaled window size.
				screen.open(Minecraft.this, 320, 240);
			}
		}
	}
}
