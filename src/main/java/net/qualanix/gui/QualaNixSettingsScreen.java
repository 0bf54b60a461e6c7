package net.qualanix.gui;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.qualanix.QualaNixClient;
import net.qualanix.config.QualaNixConfig;

/**
 * A simple popup screen (like the Options menu) that lets you pick a zoom
 * amount with a slider, then click Done to save it. Open it with the
 * open-settings key (default: Z).
 */
public class QualaNixSettingsScreen extends Screen {
	/** The screen to go back to when this one closes (normally null). */
	private final Screen parent;

	/** The slider value while it's being dragged, before you click Done. */
	private int pendingZoom;

	public QualaNixSettingsScreen(Screen parent) {
		super(Component.translatable("qualanix.settings.title"));
		this.parent = parent;
		// Clamped again so the slider's starting position always falls within 0.0-1.0.
		this.pendingZoom = QualaNixConfig.clamp(QualaNixClient.CONFIG.zoomAmount);
	}

	@Override
	protected void init() {
		int centerX = this.width / 2;
		int sliderWidth = 200;

		// The slider value ranges 0.0-1.0 internally; we convert it to numbers
		// between MIN_ZOOM and MAX_ZOOM.
		this.addRenderableWidget(new ZoomSlider(
				centerX - sliderWidth / 2, this.height / 2 - 20, sliderWidth, 20));

		// Done: saves the chosen amount and returns to the previous screen.
		this.addRenderableWidget(Button.builder(
				Component.translatable("qualanix.settings.done"),
				button -> {
					// Only Done copies pendingZoom into the shared config. Cancel, Escape and
					// dragging never change what the camera uses.
					QualaNixClient.CONFIG.zoomAmount = this.pendingZoom;
					// Saves straight away, so the new value survives a crash before the next clean
					// exit.
					QualaNixClient.CONFIG.save();
					this.minecraft.gui.setScreen(this.parent);
				}).bounds(centerX - 100, this.height / 2 + 20, 95, 20).build());

		// Cancel: discards the change and returns to the previous screen.
		this.addRenderableWidget(Button.builder(
				Component.translatable("qualanix.settings.cancel"),
				button -> this.minecraft.gui.setScreen(this.parent))
				.bounds(centerX + 5, this.height / 2 + 20, 95, 20).build());
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		super.extractRenderState(graphics, mouseX, mouseY, delta);
		// Draw a title above the slider.
		String titleText = this.title.getString();
		int textWidth = this.font.width(titleText);
		// The title is centred by hand by subtracting half its pixel width, and placed 50 px above
		// the middle of the screen.
		graphics.text(this.font, titleText, this.width / 2 - textWidth / 2, this.height / 2 - 50, 0xFFFFFFFF, true);
	}

	@Override
	public boolean isPauseScreen() {
		return false; // Don't pause the game while this menu is open.
	}

	@Override
	public void onClose() {
		this.minecraft.gui.setScreen(this.parent);
	}

	/** The actual draggable slider widget for MIN_ZOOM-MAX_ZOOM. */
	private class ZoomSlider extends AbstractSliderButton {
		ZoomSlider(int x, int y, int width, int height) {
			// Initial progress comes from pendingZoom. For example, 55 gives (55-10)/90 = 0.5.
			super(x, y, width, height, Component.empty(), progressFor(QualaNixSettingsScreen.this.pendingZoom));
			// The base constructor leaves the label empty, so it is filled in once here before the
			// first drag.
			this.updateMessage();
		}

		/** Convert a zoom value (10-100) into a slider position (0.0-1.0). */
		private static double progressFor(int zoomValue) {
			int range = QualaNixConfig.MAX_ZOOM - QualaNixConfig.MIN_ZOOM;
			return (double) (zoomValue - QualaNixConfig.MIN_ZOOM) / range;
		}

		/** Sets the button label, which includes the current zoom value. */
		@Override
		protected void updateMessage() {
			this.setMessage(Component.translatable("qualanix.settings.slider",
					QualaNixSettingsScreen.this.pendingZoom));
		}

		/** Called whenever you drag the slider: convert back to a zoom value. */
		@Override
		protected void applyValue() {
			int range = QualaNixConfig.MAX_ZOOM - QualaNixConfig.MIN_ZOOM;
			// Rounding rather than truncating lets the far right end reach 100. With truncation,
			// 0.999*90 would give 99 instead of 100. Example: 0.5 gives 10 + 45 = 55.
			QualaNixSettingsScreen.this.pendingZoom = QualaNixConfig.MIN_ZOOM + (int) Math.round(this.value * range);
		}
	}
}
