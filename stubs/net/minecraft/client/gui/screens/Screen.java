// Stand-in for the game, written for this project to build and run the mod; not packed into the mod jar.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
	protected final Component title;
	protected Minecraft minecraft;
	protected Font font;
	protected int width;
	protected int height;

	/** The widgets that init() added, in order. */
	public final List<AbstractWidget> widgets = new ArrayList<>();

	protected Screen(Component title) {
		this.title = title;
	}

	/** Called by the host when the screen is shown: hands it the game, a font and the window size. */
	public void open(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = new Font();
		this.width = width;
		this.height = height;
		widgets.clear();
		init();
	}

	protected void init() {
	}

	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		widgets.add(widget);
		return widget;
	}

	/** Draws each widget: its label and bounds. */
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		for (AbstractWidget widget : widgets) {
			graphics.drawn.add(String.format("widget \"%s\" at %d,%d size %dx%d", widget.getMessage().getString(),
					widget.x, widget.y, widget.width, widget.height));
		}
	}

	public boolean isPauseScreen() {
		return true;
	}

	public void onClose() {
		minecraft.gui.setScreen(null);
	}

	/** Clicks the widget under the pointer, if any. */
	public void mouseClicked(int mouseX, int mouseY) {
		for (AbstractWidget widget : widgets) {
			// Unlike the game, hidden or inactive widgets take clicks too.
			if (mouseX >= widget.x && mouseX < widget.x + widget.width
					&& mouseY >= widget.y && mouseY < widget.y + widget.height) {
				widget.onClick(mouseX, mouseY);
				return;
			}
		}
	}
}
