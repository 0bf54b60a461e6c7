// Stand-in for the game, written for this project to build and run the mod; not packed into the mod jar.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
	public static Identifier fromNamespaceAndPath(String namespace, String path) {
		// Unlike the game, invalid characters are not rejected.
		return new Identifier(namespace, path);
	}
}
