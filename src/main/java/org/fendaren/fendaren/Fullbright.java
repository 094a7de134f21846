package org.fendaren.fendaren;

import java.lang.reflect.Field;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;

import org.lwjgl.glfw.GLFW;

/**
 * Fullbright: keybind-toggled, self-healing extreme gamma. The value is assigned straight into
 * the gamma option's field via reflection, bypassing the clamp that OptionInstance.set() applies.
 * The original gamma is saved and restored when toggled off.
 */
public final class Fullbright {

    public static final KeyMapping FULLBRIGHT_KEY =
            new KeyMapping("key.fendaren.fullbright", GLFW.GLFW_KEY_B, KeyMapping.Category.MISC);

    /** Gamma held while fullbright is on, far above the normal range. */
    private static final double FULLBRIGHT_GAMMA = 16.0;

    public static boolean enabled = false;

    /**
     * Kept separate from enabled so the player's gamma is captured only on the first tick after
     * toggling on, and restored only once after toggling off.
     */
    private static boolean applied = false;   //<-- are we currently holding fullbright gamma?
    private static double savedGamma = 0.5;   //<-- the player's real gamma, restored on toggle-off

    //The real gamma option's "value" field, resolved once via reflection. Used to assign values
    //beyond the clamp that OptionInstance.set() enforces.
    private static Field valueField = null;

    private Fullbright() {
    }

    /** Whether fullbright is currently toggled on; read by the HUD. */
    public static boolean isOn() {
        return enabled;
    }

    /**
     * Called from FendaRenClient.onClientTick. Drains the toggle key and re-asserts the extreme
     * gamma while enabled, so a gamma change never turns it off.
     */
    public static void tick() {
        while (FULLBRIGHT_KEY.consumeClick()) enabled = !enabled;

        Minecraft mc = Minecraft.getInstance();
        // With no options yet, nothing is saved or restored, and applied keeps its value until a
        // later tick.
        if (mc.options == null) return;

        OptionInstance<Double> gamma = mc.options.gamma();

        // The key is drained just above, so a press changes gamma in the same tick.
        if (isOn()) {
            if (!applied) {
                //first toggle-on: remember whatever gamma the player was using
                savedGamma = gamma.get();
                applied = true;
            }
            //assign directly so the raw field bypasses OptionInstance.set()'s clamp
            if (gamma.get() != FULLBRIGHT_GAMMA) {
                setRaw(gamma, FULLBRIGHT_GAMMA);
            }
        } else if (applied) {
            //just toggled off: put the player's real gamma back and stop fighting them
            setRaw(gamma, savedGamma);
            applied = false;
        }
    }

    /**
     * Assign a gamma value straight into the option's underlying field, bypassing the clamp
     * that OptionInstance.set() applies. Falls back to the public setter (capped at 1.0) if
     * reflection fails.
     */
    private static void setRaw(OptionInstance<Double> option, double value) {
        try {
            if (valueField == null) {
                // The field is looked up once and then reused. If the lookup throws, valueField
                // stays null and the next call tries again.
                valueField = OptionInstance.class.getDeclaredField("value");
                valueField.setAccessible(true);
            }
            valueField.set(option, value);
        } catch (RuntimeException | ReflectiveOperationException unused) {
            // The fallback goes through the clamped setter, so fullbright drops to an ordinary
            // gamma of at most 1.0.
            option.set(Math.min(value, 1.0));
        }
    }
}
