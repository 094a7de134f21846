package org.fendaren.fendaren;

import java.lang.reflect.Field;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;

import org.lwjgl.glfw.GLFW;

/**
 * Optifine-like zoom: hold the zoom key to magnify the view, scroll to adjust the magnification.
 *
 * <p>Zoom is applied by dividing the FOV by {@link #currentZoom}, a multiplier that smoothly
 * interpolates between 1.0 and the {@link #targetZoom} so pressing/releasing the key feels
 * fluid rather than instant.
 */
public final class Zoom {

    public static final KeyMapping ZOOM_KEY =
            new KeyMapping("key.fendaren.zoom", GLFW.GLFW_KEY_C, KeyMapping.Category.MISC);

    private static final double DEFAULT_ZOOM = 4.0;
    private static final double MIN_ZOOM     = 1.5;   // barely changes anything
    private static final double MAX_ZOOM     = 50.0;  // extreme telephoto
    private static double targetZoom = DEFAULT_ZOOM;  // what scroll adjusts
    private static double currentZoom = 1.0;          // what's actually applied (lags behind)

    /** Was the zoom key down last tick - used to spot the press/release edges. */
    private static boolean wasZooming = false;
    /**
     * Captured on the press edge and written back on the release edge.
     */
    private static boolean savedSmoothCamera = false;

    // Mouse sensitivity dampening while zoomed 
    // so the higher the zoom, the slower the mouse feels.

    private static double savedSensitivity = -1.0; //<-- -1 means "not currently applied"

    private Zoom() {
    }

    /** True while the zoom key is held and no menu is open - gates smooth-camera and scroll. */
    public static boolean isZooming() {
        // An open screen counts as not zooming. Opening a menu while holding the key acts as a
        // release edge: smooth camera is restored and the target resets.
        return ZOOM_KEY.isDown() && Minecraft.getInstance().gui.screen() == null;
    }

    /**
     * Call once per client tick (from FendaRenClient.onClientTick).
     * On the press edge it forces smooth-camera off; on the release edge it restores the
     * previous smooth-camera value and resets the zoom.
     */
    public static void tick() {
        Minecraft mc = Minecraft.getInstance();
        boolean zooming = isZooming();

        if (zooming && !wasZooming) {
            //Press edge: save the existing smooth-camera value and disable it.
            savedSmoothCamera = mc.options.smoothCamera;
            mc.options.smoothCamera = false;
        } else if (!zooming && wasZooming) {
            //Release edge: restore whatever smooth-camera value the player had.
            mc.options.smoothCamera = savedSmoothCamera;
            targetZoom = DEFAULT_ZOOM; //<-- reset to default target so the next press starts fresh
        }
        wasZooming = zooming;

        // While a screen is open, put the player's normal mouse sensitivity back.
        if (mc.gui.screen() != null) restoreSensitivity();
    }

    /**
     * Advance the smoothed zoom multiplier toward its goal and apply it to a FOV value.
     *
     * @return the FOV divided by the current zoom multiplier
     */
    public static double applyZoom(double vFov) {
        // Smoothly lerp toward the target every frame so key press/release feels fluid.
        double goal = isZooming() ? targetZoom : 1.0;
        // Each call closes a quarter of the remaining gap, e.g. 1.0 toward 4.0 goes 1.75, 2.31,
        // 2.73. The easing speed follows the call rate, not ticks.
        currentZoom += (goal - currentZoom) * 0.25;  // 0.25 = snappy but not instant
        // Snapping lets currentZoom reach exactly 1.0, which callers test with ==. The zoom target
        // itself is only approached, never snapped to.
        if (Math.abs(currentZoom - 1.0) < 0.01) {
            currentZoom = 1.0;
        }

        // Dampen mouse sensitivity proportional to how zoomed in we are.
        updateSensitivity();

        if (currentZoom == 1.0) return vFov;
        return vFov / currentZoom;
    }

    /** Push dampened mouse sensitivity to the options slider each frame, restoring when done. */
    private static void updateSensitivity() {
        Minecraft mc = Minecraft.getInstance();
        if (currentZoom > 1.0 && mc.gui.screen() == null) { //<-- only dampen while actually zooming in the world
            OptionInstance<Double> sens = mc.options.sensitivity();
            // Slider values lie in 0..1, so a negative value can only mean nothing is saved.
            if (savedSensitivity < 0) {
                //Capture the earliest (pre-dampening) value for this zoom session so it stays accurate.
                savedSensitivity = sens.get();
            }
            // The slider maps its 0..1 to a real multiplier with: real = s * 0.6 + 0.2.
            // Divide the real multiplier by cbrt(zoom) so higher zoom = slower mouse.
            double real = savedSensitivity * 0.6 + 0.2;
            double dampened = real / Math.cbrt(currentZoom);
            sens.set(Math.max(0.0, Math.min(1.0, (dampened - 0.2) / 0.6)));
        } else {
            restoreSensitivity();
        }
    }

    /** Restore the original mouse sensitivity when zoom ends or a menu opens. */
    private static void restoreSensitivity() {
        if (savedSensitivity >= 0) {
            Minecraft.getInstance().options.sensitivity().set(savedSensitivity);
            savedSensitivity = -1;
        }
    }

    /**
     * Adjusts the target zoom while the zoom key is held.
     * Scroll up increases magnification; scroll down decreases.
     *
     * @param deltaY positive when scrolling up
     * @return true if the scroll was used for zooming
     */
    public static boolean onScroll(double deltaY) {
        if (!isZooming()) return false;
        if (deltaY > 0) {
            // Steps by a factor of 1.25, e.g. 4 to 5 to 6.25, and stays within 1.5..50.
            targetZoom = Math.min(MAX_ZOOM, targetZoom * 1.25);
        } else if (deltaY < 0) {
            targetZoom = Math.max(MIN_ZOOM, targetZoom / 1.25);
        }
        // A zero delta while zooming is still reported as used.
        return true;
    }


    /**
     * -1 means no zoom session is holding a base FOV.
     */
    private static int savedFov = -1;

    private static Field optionValueField;

    /**
     * Zoom by writing {@code baseFov / currentZoom} into the FOV option's underlying value each
     * frame, then restoring the original when the zoom eases back out.
     */
    public static void applyToFovOption() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.options == null) return;
        OptionInstance<Integer> fov = mc.options.fov();

        if (savedFov < 0) {
            // A session starts only while the key is held or a zoom is still easing, so an
            // unzoomed FOV is never captured as the base.
            if (!isZooming() && currentZoom == 1.0) return; //<-- nothing to do, avoid capturing a stale base
            savedFov = fov.get(); //<-- capture the real base FOV once at the top of a zoom session
        }

        // This call also advances the easing and updates the mouse sensitivity.
        double zoomed = applyZoom(savedFov); //<-- interpolates the zoom and updates sensitivity

        if (currentZoom == 1.0) {
            // The exact saved FOV is written back once easing reaches 1.0, and the session ends.
            setRawFov(fov, savedFov); //<-- bypass the option's clamp to restore cleanly
            savedFov = -1;
        } else {
            // Rounded and kept at least 1, e.g. a base of 70 at zoom 4 gives 17.5, written as 18.
            setRawFov(fov, Math.max(1, (int) Math.round(zoomed)));
        }
    }

    /** Write a raw int into the option's private {@code value} field, bypassing the slider clamp. */
    private static void setRawFov(OptionInstance<Integer> option, int value) {
        try {
            if (optionValueField == null) {
                optionValueField = OptionInstance.class.getDeclaredField("value");
                optionValueField.setAccessible(true);
            }
            optionValueField.set(option, value);
        } catch (RuntimeException | ReflectiveOperationException unused) {
            // The fallback goes through the clamped setter with a floor of 30, so the zoom is much
            // weaker here.
            option.set(Math.max(30, value)); 
        }
    }
}
