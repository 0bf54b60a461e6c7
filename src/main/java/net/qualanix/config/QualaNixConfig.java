package net.qualanix.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The part of the mod that remembers your zoom setting between game sessions.
 *
 * When you pick a zoom amount in the settings menu, that value is written to a
 * small file called config/qualanix.json. The next time you start Minecraft,
 * that file is read back so your chosen zoom level is still there.
 */
public class QualaNixConfig {
	/** The smallest zoom allowed. Lower numbers can't go below this. */
	public static final int MIN_ZOOM = 10;

	/** The largest zoom allowed. High values can't go above this. */
	public static final int MAX_ZOOM = 100;

	/** Used the first time the mod runs, before you've picked a value. */
	public static final int DEFAULT_ZOOM = 10;

	// Gson (from Minecraft's bundled libraries) converts between a Java
	// object and a JSON text file for us. "setPrettyPrinting" just makes the
	// file easier for humans to read if they ever open it.
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	// The file lives alongside Minecraft's other config files:
	//   <your game folder>/config/qualanix.json
	private static final Path CONFIG_PATH =
			FabricLoader.getInstance().getConfigDir().resolve("qualanix.json");

	/** The current zoom amount. This is what gets saved to the JSON file. */
	public int zoomAmount = DEFAULT_ZOOM;

	/**
	 * Reads the config from disk, or creates a fresh one if it doesn't exist
	 * yet (for example, the first time the mod is installed).
	 */
	public static QualaNixConfig load() {
		if (Files.exists(CONFIG_PATH)) {
			try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
				// Gson returns null for an empty file or a literal "null". That case falls through
				// to the default below.
				QualaNixConfig cfg = GSON.fromJson(reader, QualaNixConfig.class);
				if (cfg != null) {
					// Values edited by hand outside 10-100 are pulled back in, e.g. 500 becomes
					// 100 and 0 becomes 10.
					cfg.zoomAmount = clamp(cfg.zoomAmount);
					return cfg;
				}
			} catch (IOException | JsonParseException e) {
				e.printStackTrace();
			}
		}

		// No usable config file -> save a default one straight away so it shows
		// up in the config folder for users to see.
		QualaNixConfig defaultCfg = new QualaNixConfig();
		// A file that was unreadable or empty is overwritten here with the default of 10.
		defaultCfg.save();
		return defaultCfg;
	}

	/**
	 * Writes the current settings out to disk.
	 */
	public void save() {
		// Clamping before writing keeps the file within range even if a caller stored an
		// out-of-range value.
		this.zoomAmount = clamp(this.zoomAmount);
		try {
			// The config folder may not exist yet on a fresh install. The writer would fail
			// without it.
			Files.createDirectories(CONFIG_PATH.getParent());
			try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
				GSON.toJson(this, writer);
			}
		} catch (IOException e) {
			// Failures are only printed. The in-memory value stays, so the current session still
			// uses it.
			e.printStackTrace();
		}
	}

	/** Keeps a zoom value inside the allowed MIN_ZOOM-MAX_ZOOM range. */
	public static int clamp(int value) {
		// Checks the upper bound first and then the lower one: 5 becomes 10, 150 becomes 100, and
		// 42 stays 42.
		return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, value));
	}
}
