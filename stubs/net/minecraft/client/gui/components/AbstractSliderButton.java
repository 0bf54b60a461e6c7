// Stand-in for the game, written for this project to build and run the mod; not packed into the mod jar.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
	/** Where the slider stands, from 0 at the left end to 1 at the right. */
	protected double value;

	protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
		super(x, y, width, height, message);
		this.value = value;
	}

	/** Moves the slider to where along it the click falls. */
	@Override
	public void onClick(int mouseX, int mouseY) {
		// No 4-pixel end margins, unlike the game.
		value = Math.max(0, Math.min(1, (mouseX - x) / (double) width));
		applyValue();
		updateMessage();
	}

	protected abstract void updateMessage();

	protected abstract void applyValue();
}
