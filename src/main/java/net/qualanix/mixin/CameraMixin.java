package net.qualanix.mixin;

import net.minecraft.client.Camera;
import net.qualanix.QualaNixClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * This is the part that actually makes the game zoom in.
 *
 * A "mixin" lets us add our own code into Minecraft's existing code. Here we
 * listen to the method that decides how "wide" the camera's field of view
 * (FOV) is each frame. While the zoom key is held, we shrink that number,
 * which makes the world look bigger - like a telephoto lens.
 */
@Mixin(Camera.class)
public class CameraMixin {

	/**
	 * Used to convert the readable "zoom amount" (e.g. 30) into the divisor
	 * applied to the FOV. Changing this number makes the zoom stronger or
	 * weaker overall.
	 */
	private static final float ZOOM_STRENGTH_SCALE = 5.0f;

	/**
	 * Runs automatically after Minecraft computes the field of view for the
	 * current frame. If we aren't zooming, we leave the value alone.
	 *
	 * @param partialTick how far between ticks we are (used so motion looks smooth)
	 * @param cir         contains the FOV value Minecraft computed; we can replace it here
	 */
	@Inject(method = "calculateFov", at = @At("RETURN"), cancellable = true)
	private void qualanix$applyZoom(float partialTick, CallbackInfoReturnable<Float> cir) {
		// Only do anything while the zoom key is held AND the mod is ready.
		// The config check protects against the zoom key being pressed during
		// the brief startup window before QualaNixClient finished loading
		// (otherwise CONFIG is still null and zooming would crash the game).
		if (!QualaNixClient.zoomActive || QualaNixClient.CONFIG == null) {
			// Returning early leaves the vanilla FOV, including any sprint or effect changes,
			// untouched.
			return;
		}

		// Read the FOV Minecraft just calculated and shrink it. Dividing by a
		// bigger number means a smaller (narrower) field of view = zoomed in.
		float original = cir.getReturnValue();
		// Example: an amount of 10 gives a divisor of 2, so 70° becomes 35°. An amount of 100
		// gives a divisor of 20, so 70° becomes 3.5°. The amount is always at least 10 after
		// clamping, so the divisor is never below 2 and never zero.
		float divisor = QualaNixClient.CONFIG.zoomAmount / ZOOM_STRENGTH_SCALE;
		// This is applied on RETURN, so it scales whatever FOV the game already settled on, rather
		// than setting a fixed angle.
		float zoomed = original / divisor;

		// Hand the modified FOV back to Minecraft so it is actually used.
		cir.setReturnValue(zoomed);
	}
}
