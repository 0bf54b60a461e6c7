// Stand-in for the game, written for this project to build and run the mod; not packed into the mod jar.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphicsExtractor {
	/** What was drawn, a line each, for the host to show. */
	public final List<String> drawn = new ArrayList<>();

	public void text(Font font, String text, int x, int y, int color, boolean shadow) {
		drawn.add(String.format("text \"%s\" at %d,%d", text, x, y));
	}
}
