// Stand-in for the game, written for this project to build and run the mod; not packed into the mod jar.
package com.mojang.blaze3d.platform;

public final class InputConstants {
	/** The kind of input a key mapping listens to. */
	public enum Type {
		/**
		 * The game also has SCANCODE and MOUSE.
		 */
		KEYSYM
	}
}
