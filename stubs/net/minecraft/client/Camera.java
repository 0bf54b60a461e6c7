// Stand-in for the game, written for this project to build and run the mod; not packed into the mod jar.
package net.minecraft.client;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class Camera {
	/** The field of view before any mod changes it. */
	private static final float BASE_FOV = 70f;

	/** The field of view for this frame, as the injectors at RETURN leave it. */
	public float calculateFov(float partialTick) {
		// Fixed 70; the game reads the FOV setting.
		CallbackInfoReturnable<Float> cir = new CallbackInfoReturnable<>("calculateFov", true, BASE_FOV);
		FabricLoader.getInstance().runInjectors(this, "calculateFov", "RETURN", partialTick, cir);
		return cir.getReturnValue();
	}
}
