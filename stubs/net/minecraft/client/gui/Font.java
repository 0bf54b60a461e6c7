// Stand-in for the game, written for this project to build and run the mod; not packed into the mod jar.
package net.minecraft.client.gui;

public class Font {
	/** Pixel width of the text in a font whose letters are all 6 pixels wide. */
	public int width(String text) {
		return text.length() * 6;
	}
}
