package org.fendaren.fendaren;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.gizmos.GizmoStyle;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.AABB;

import org.lwjgl.glfw.GLFW;

/**
 * Client side entry point. Holds the keybinds, drives the toggles and per-tick features,
 * draws the HUD and emits the ore outline overlay.
 */
public final class FendaRenClient {

    public static final String MODID = "fendaren";

    /** Upper bound on outline cuboids per frame so a massive result set cannot stall rendering. */
    private static final int MAX_BOXES = 4000;

    public static final KeyMapping XRAY_KEY = new KeyMapping("key.fendaren.xray", GLFW.GLFW_KEY_X, KeyMapping.Category.MISC);
    public static final KeyMapping OUTLINE_KEY = new KeyMapping("key.fendaren.outlines", GLFW.GLFW_KEY_O, KeyMapping.Category.MISC);
    public static final KeyMapping INFO_KEY = new KeyMapping("key.fendaren.info", GLFW.GLFW_KEY_J, KeyMapping.Category.MISC);

    /**
     * Collects every key mapping the mod defines, including the ones declared in Zoom and
     * Fullbright, in a single array.
     */
    public static final KeyMapping[] ALL_KEYS = {XRAY_KEY, OUTLINE_KEY, INFO_KEY, Zoom.ZOOM_KEY, Fullbright.FULLBRIGHT_KEY};

    private FendaRenClient() {
    }

    /**
     * Each while loop drains every click queued since the last tick, so an even number of presses
     * leaves a toggle unchanged. The feature ticks run after the toggles, so they see this tick's
     * state.
     */
    public static void onClientTick() {

        while (XRAY_KEY.consumeClick()) XrayMode.toggle();

        while (OUTLINE_KEY.consumeClick()) OreScanner.toggle();
        
        while (INFO_KEY.consumeClick()) LookInfo.enabled = !LookInfo.enabled;

        OreScanner.tick();
        Zoom.tick();
        Fullbright.tick();

    }
    
    /** Screen-space status indicators for the toggled modes, plus the centred look info box. */
    public static void drawHud(GuiGraphicsExtractor gg, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        Font font = mc.font;
        // Each shown indicator moves the next one down by 10, e.g. with X-ray and outlines on they
        // sit at 4 and 14, and fullbright goes at 24.
        int y = 4;
        if (XrayMode.active) {
            gg.text(font, Component.literal("§6🔥 XRAY §aON"), 4, y, 0xFFFFFFFF);
            y += 10;
        }
        if (OreScanner.isActive()) {
            gg.text(font, Component.literal("§6🔥 OUTLINES §aON"), 4, y, 0xFFFFFFFF);
            y += 10;
        }
        if (Fullbright.isOn()) {
            gg.text(font, Component.literal("§6🔥 FULLBRIGHT §aON"), 4, y, 0xFFFFFFFF);
        }

        List<Component> lines = LookInfo.getLines();
        // An empty list means the info box is off, there is no world, or nothing is targeted, so
        // no box is drawn.
        if (lines.isEmpty()) return;

        int pad = 4;
        int lineHeight = font.lineHeight + 2;
        int maxW = 0;
        for (Component line : lines) maxW = Math.max(maxW, font.width(line));
        int boxW = maxW + pad * 2;
        // The trailing -2 drops the line gap under the last line. With a 9px font, lineHeight is
        // 11, so three lines give 3*11 + 8 - 2 = 39.
        int boxH = lines.size() * lineHeight + pad * 2 - 2;

        int x = (mc.getWindow().getGuiScaledWidth() - boxW) / 2;
        int top = 4;

        // This fill is one pixel larger on every side. The dark fill drawn over it leaves only a
        // 1px orange frame.
        gg.fill(x - 1, top - 1, x + boxW + 1, top + boxH + 1, 0xFFFF6A00);
        gg.fill(x, top, x + boxW, top + boxH, 0xE0101010);

        for (int i = 0; i < lines.size(); i++) {
            gg.text(font, lines.get(i), x + pad, top + pad + i * lineHeight, 0xFFFFFFFF);
        }
    }

    public static void emitOutlines() {
        if (!OreScanner.isActive()) return;

        int drawn = 0;
        for (OreScanner.OreHit hit : OreScanner.getResults()) {
            // The count is compared before it is incremented, so at most MAX_BOXES hits are drawn
            // and the rest are skipped.
            if (drawn++ >= MAX_BOXES) break;

            // Hit colours are plain RGB; OR-ing in 0xFF000000 makes them fully opaque.
            int argb = 0xFF000000 | hit.color();
            AABB box = new AABB(hit.pos());
            // A plain stroke plus a slightly inflated one give a thicker, always-on-top outline.
            Gizmos.cuboid(box, GizmoStyle.stroke(argb), false).setAlwaysOnTop();
            Gizmos.cuboid(box.inflate(0.03), GizmoStyle.stroke(argb), false).setAlwaysOnTop();
        }
    }
}
