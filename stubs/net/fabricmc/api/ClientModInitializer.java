// Stand-in for the game, written for this project to build and run the mod; not packed into the mod jar.
package net.fabricmc.api;

/** A mod's client entrypoint, named in its fabric.mod.json. */
public interface ClientModInitializer {
	void onInitializeClient();
}
