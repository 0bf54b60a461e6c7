package net.qualanix;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.qualanix.config.QualaNixConfig;
import net.qualanix.gui.QualaNixSettingsScreen;

/**
 * Entry point for the zoom mod. Registers the keybinds and tracks whether the
 * zoom key is held.
 */
public class QualaNixClient implements ClientModInitializer {
	public static final String MOD_ID = "qualanix";


	/**
	 * A custom keybind category so our controls show up under their own heading
	 * in the controls menu (Options -> Controls -> Key Binds).
	 */
	public static final KeyMapping.Category CATEGORY =
			KeyMapping.Category.register(Identifier.fromNamespaceAndPath(MOD_ID, "general"));


	/**
	 * The "held" zoom key. As long as it's pressed down, the game zooms.
	 * Default is the letter C. Change it in Controls.
	 */
	public static KeyMapping ZOOM_KEY;


	/**
	 * A tap-to-open key that shows the zoom settings screen where you pick the
	 * zoom amount. Default is the letter Z. This is a plain key (not a modifier)
	 * so you can actually press it without needing another key held.
	 */
	public static KeyMapping OPEN_SETTINGS_KEY;


	/**
	 * The player's chosen zoom amount (10-100), saved to the config file.
	 */
	public static QualaNixConfig CONFIG;


	/**
	 * True while the zoom key is held. The {@link net.qualanix.mixin.CameraMixin}
	 * reads this every frame to decide how to change the field of view.
	 */
	public static boolean zoomActive = false;


	/**
	 * CONFIG must be set before the tick handler is registered. Both the tick handler and the
	 * settings screen read it without a null check.
	 */
	@Override
	public void onInitializeClient() {
		// Load the saved zoom amount from config/qualanix.json.
		CONFIG = QualaNixConfig.load();


		// Register the keys. registerKeyMapping makes Fabric also save these
		// into the standard options.txt file so they persist between sessions.

		ZOOM_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.qualanix.zoom",          // name shown in the controls menu
				InputConstants.Type.KEYSYM,  // a normal keyboard key
				67,                          // default key = C
				CATEGORY));                  // group it under our own category

		// Both keys share CATEGORY, so it must be registered first. It is a static field, so it
		// exists before this method runs.
		OPEN_SETTINGS_KEY = KeyMappingHelper.registerKeyMapping(new KeyMapping(
				"key.qualanix.open_settings",
				InputConstants.Type.KEYSYM,
				90,                          // default key = Z
				CATEGORY));


		// Every tick, check the zoom key and any pending settings-key presses.
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Refreshed at the end of every client tick, so the camera sees a key release at most
			// one tick late. The flag is overwritten, not toggled, so a missed tick cannot leave
			// zoom stuck on.
			zoomActive = ZOOM_KEY.isDown();

			// Only open the settings menu when you press its key while no
			// other menu is already open (so Z never hides behind your
			// inventory). "consumeClick" means one press opens it only once.
			while (OPEN_SETTINGS_KEY.consumeClick()) {
				Minecraft mc = Minecraft.getInstance();
				// Presses made while another screen is showing are still consumed, just ignored,
				// so they do not fire once that screen closes.
				if (mc.gui.screen() == null) {
					// The parent is null, so Done, Cancel and Escape all return straight to
					// gameplay.
					mc.gui.setScreen(new QualaNixSettingsScreen(null));
				}
			}
		});
	}
}
