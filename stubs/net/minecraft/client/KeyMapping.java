// Stand-in for the game, written for this project to build and run the mod; not packed into the mod jar.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class KeyMapping {
	public final String name;
	public final int key;
	public final Category category;
	private boolean down;
	private int clicks;

	public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
		this.name = name;
		this.key = key;
		this.category = category;
	}

	public boolean isDown() {
		return down;
	}

	/** Takes one press that nothing has handled yet; false when none is left. */
	public boolean consumeClick() {
		if (clicks == 0) {
			return false;
		}
		clicks--;
		return true;
	}

	/** Called by the host each tick. A key that goes down counts as one press. */
	public void setDown(boolean down) {
		// Here setDown counts presses; the game counts them in click.
		if (down && !this.down) {
			clicks++;
		}
		this.down = down;
	}

	/** A heading in the controls menu. */
	public record Category(Identifier id) {
		public static Category register(Identifier id) {
			return new Category(id);
		}

		public Component label() {
			return Component.translatable("key.category." + id.namespace() + "." + id.path());
		}
	}
}
