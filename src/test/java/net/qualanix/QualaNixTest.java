/*
 * Tests the mod end to end against the game stubs. startGame loads it once. Each test then drives
 * Main.tick with held letters, "click X Y" or "esc", and reads back the field of view, the open
 * screen, the key mappings or the config file. All tests share the Minecraft singleton,
 * QualaNixClient.CONFIG and config/qualanix.json, so whatever one test leaves there is what the
 * next one sees.
 */
package net.qualanix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.qualanix.config.QualaNixConfig;
import net.qualanix.gui.QualaNixSettingsScreen;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Starts the mod once, as the game does, through the stand-in host, and plays game ticks as a player would.
 * Runs in target/, so config/qualanix.json lies under it.
 */
class QualaNixTest {
	private static final Path CONFIG_FILE = Path.of("config", "qualanix.json");
	private static final Minecraft MINECRAFT = Minecraft.getInstance();

	@BeforeAll
	static void startGame() throws Exception {
		// A first start: no config file yet, so the zoom starts at the default 10.
		Files.deleteIfExists(CONFIG_FILE);
		FabricLoader.getInstance().loadMods();
	}

	private static float fov() {
		// A fresh Camera starts at the stub's 70 and runs the mod's RETURN injectors, so the
		// result is the field of view the mod sets for the current keys and config.
		return new Camera().calculateFov(1f);
	}

	private static String sliderLabel() {
		// Assumes the zoom slider is the open screen's first widget, and throws a
		// NullPointerException when no screen is open.
		return MINECRAFT.gui.screen().widgets.get(0).getMessage().getString();
	}

	@Test
	void holdingZoomKeyDividesFieldOfView() {
		Main.tick("");
		assertEquals(70f, fov());
		// The letter c is upper-cased to C, code 67, which is the zoom key. At zoom 10 the
		// expected value is 70 / (10 / 5) = 35. At 55 it is 70 / 11, about 6.36.
		Main.tick("c");
		assertEquals(70f / (QualaNixClient.CONFIG.zoomAmount / 5f), fov(), 1e-4);
		Main.tick("");
		assertEquals(70f, fov());
	}

	@Test
	void settingsScreenSavesOnDoneAndDiscardsOnCancelOrEscape() throws IOException {
		Main.tick("z");
		assertInstanceOf(QualaNixSettingsScreen.class, MINECRAFT.gui.screen());
		assertEquals("Zoom: 10", sliderLabel());
		// The slider's left end is at 60 and its middle at 160, so the stub's onClick gives value
		// 0.5, shown as 55, halfway from 10 to 100.
		Main.tick("click 160 110"); // the middle of the slider
		assertEquals("Zoom: 55", sliderLabel());
		Main.tick("click 107 150"); // Done
		assertNull(MINECRAFT.gui.screen());
		assertEquals(55, QualaNixClient.CONFIG.zoomAmount);
		assertTrue(Files.readString(CONFIG_FILE).contains("\"zoomAmount\": 55"));

		Main.tick("z");
		Main.tick("click 259 110"); // the slider's far right end
		assertEquals("Zoom: 100", sliderLabel());
		Main.tick("click 212 150"); // Cancel
		assertNull(MINECRAFT.gui.screen());

		Main.tick("z");
		Main.tick("click 60 110"); // the slider's left end
		assertEquals("Zoom: 10", sliderLabel());
		Main.tick("esc");
		assertNull(MINECRAFT.gui.screen());
		// Neither Cancel's 100 nor Escape's 10 reached CONFIG, which still holds the 55 saved by
		// Done.
		assertEquals(55, QualaNixClient.CONFIG.zoomAmount);
	}

	@Test
	void settingsKeyPressedOverAnotherScreenIsDropped() {
		Screen other = new Screen(Component.empty()) {
		};
		MINECRAFT.gui.setScreen(other);
		// Z goes down while another screen is open, and the mod must drop that press.
		Main.tick("z");
		assertSame(other, MINECRAFT.gui.screen());
		Main.tick("esc");
		// This tick and the esc tick before it both end with no screen open, so a press kept from
		// earlier would open the settings here.
		Main.tick("");
		assertNull(MINECRAFT.gui.screen());
	}

	@Test
	void bothKeysAreRegisteredUnderTheModsCategory() {
		List<KeyMapping> keys = MINECRAFT.keyMappings;
		// Key codes are the upper-case letters that Main.tick matches held keys against: 67 is C
		// and 90 is Z, in registration order.
		assertEquals(List.of(67, 90), keys.stream().map(key -> key.key).toList());
		assertEquals(List.of("Zoom", "Zoom Settings"),
				keys.stream().map(key -> Component.translatable(key.name).getString()).toList());
		for (KeyMapping key : keys) {
			assertEquals("qualanix", key.category.id().namespace());
			assertEquals("QualaNix", key.category.label().getString());
		}
	}

	@Test
	void loadPullsHandEditedValuesIntoRange() throws IOException {
		Files.createDirectories(CONFIG_FILE.getParent());
		Files.writeString(CONFIG_FILE, "{\"zoomAmount\": 500}");
		// Hand-edited values outside 10 to 100 are clamped to the nearer limit.
		assertEquals(100, QualaNixConfig.load().zoomAmount);
		Files.writeString(CONFIG_FILE, "{\"zoomAmount\": 0}");
		assertEquals(10, QualaNixConfig.load().zoomAmount);
	}

	@Test
	void loadWritesTheDefaultForAMissingEmptyOrBrokenFile() throws IOException {
		Files.deleteIfExists(CONFIG_FILE);
		// Deleting the directory works only because the file in it was removed first, and load
		// must then recreate both.
		Files.deleteIfExists(CONFIG_FILE.getParent());
		assertEquals(10, QualaNixConfig.load().zoomAmount);
		assertTrue(Files.readString(CONFIG_FILE).contains("\"zoomAmount\": 10"));
		Files.writeString(CONFIG_FILE, "");
		assertEquals(10, QualaNixConfig.load().zoomAmount);
		assertTrue(Files.readString(CONFIG_FILE).contains("\"zoomAmount\": 10"));
		// An unclosed object fails to parse, so load returns the default and rewrites the file.
		Files.writeString(CONFIG_FILE, "{\"zoomAmount\": 5");
		assertEquals(10, QualaNixConfig.load().zoomAmount);
		assertTrue(Files.readString(CONFIG_FILE).contains("\"zoomAmount\": 10"));
	}
}
