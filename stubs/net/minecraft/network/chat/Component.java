// Stand-in for the game, written for this project to build and run the mod; not packed into the mod jar.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public final class Component {
	/** The loaded language files: translation key to text, where %s stands for an argument. */
	public static final Map<String, String> LANGUAGE = new HashMap<>();

	private final String key;
	private final Object[] args;

	private Component(String key, Object[] args) {
		this.key = key;
		this.args = args;
	}

	public static Component translatable(String key, Object... args) {
		return new Component(key, args);
	}

	public static Component empty() {
		return new Component("", new Object[0]);
	}

	/** The text in the loaded language; an unknown key shows as itself. */
	public String getString() {
		return String.format(LANGUAGE.getOrDefault(key, key), args);
	}
}
