// Stand-in for the game, written for this project to build and run the mod; not packed into the mod jar.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** Loads the mods, lists the key mappings, then plays one game tick for each line of standard input. */
public final class Main {
	public static void main(String[] args) throws Exception {
		FabricLoader.getInstance().loadMods();
		Minecraft minecraft = Minecraft.getInstance();
		for (KeyMapping key : minecraft.keyMappings) {
			System.out.printf("key \"%s\": %c, in \"%s\"%n", Component.translatable(key.name).getString(), key.key,
					key.category.label().getString());
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			tick(line);
			Screen screen = minecraft.gui.screen();
			System.out.printf("fov %.2f, paused %b%n", new Camera().calculateFov(1f), screen != null && screen.isPauseScreen());
			if (screen != null) {
				GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
				screen.extractRenderState(graphics, 0, 0, 1f);
				graphics.drawn.forEach(drawn -> System.out.println("  " + drawn));
			}
		}
	}

	/**
	 * One game tick. "click X Y" clicks the open screen there, "esc" closes it, and otherwise the letters are
	 * the keys held during the tick.
	 */
	public static void tick(String line) {
		Minecraft minecraft = Minecraft.getInstance();
		Screen screen = minecraft.gui.screen();
		String[] words = line.split(" ");
		String held = "";
		if (words[0].equals("click")) {
			if (screen != null) {
				screen.mouseClicked(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
			}
		} else if (words[0].equals("esc")) {
			if (screen != null) {
				screen.onClose();
			}
		} else {
			held = line.toUpperCase();
		}
		for (KeyMapping key : minecraft.keyMappings) {
			// Key codes are matched against upper-cased letters, so only letter keys can be held;
			// the game reads real key events.
			key.setDown(held.indexOf(key.key) >= 0);
		}
		ClientTickEvents.END_CLIENT_TICK.endTick(minecraft);
	}
}
