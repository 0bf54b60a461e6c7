// Stand-in for the game, written for this project to build and run the mod; not packed into the mod jar.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

public final class KeyMappingHelper {
	/** Adds the mapping to the game's keys and returns it. */
	public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
		Minecraft.getInstance().keyMappings.add(keyMapping);
		return keyMapping;
	}
}
