/*
 * Registers client-side listeners on Forge event buses when the mod is constructed: key mappings,
 * a post-client-tick handler, a HUD layer and a frame pass. Each tick turns queued key presses
 * into toggles for XrayMode, OreScanner and LookInfo, then advances OreScanner, Zoom and
 * Fullbright. Every frame, the HUD layer and the frame pass read the static state of those
 * classes. The HUD layer draws status labels and a box of LookInfo lines, and the frame pass
 * outlines OreScanner results.
 */
package org.fendaren.fendaren;

import com.mojang.blaze3d.framegraph.FramePass;

import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.LevelTargetBundle;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.gizmos.GizmoStyle;
import net.minecraft.gizmos.Gizmos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.FramePassManager;
import net.minecraftforge.client.event.AddFramePassEvent;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.lwjgl.glfw.GLFW;

@Mod(FendaRen.MODID)
public final class FendaRen {

    public static final String MODID = "fendaren";

    public static final KeyMapping XRAY_KEY = new KeyMapping(
            "key.fendaren.xray", GLFW.GLFW_KEY_X, KeyMapping.Category.MISC);

    public static final KeyMapping OUTLINE_KEY = new KeyMapping(
            "key.fendaren.outlines", GLFW.GLFW_KEY_O, KeyMapping.Category.MISC);

    public static final KeyMapping INFO_KEY = new KeyMapping(
            "key.fendaren.info", GLFW.GLFW_KEY_J, KeyMapping.Category.MISC);

    /**
     * Only listeners are attached here, and the keys become usable once registerKeys runs from the
     * key mapping event.
     */
    public FendaRen(FMLJavaModLoadingContext context) {
        RegisterKeyMappingsEvent.BUS.addListener(FendaRen::registerKeys);
        TickEvent.ClientTickEvent.Post.BUS.addListener(FendaRen::onClientTick);
        AddGuiOverlayLayersEvent.BUS.addListener(FendaRen::addHudLayer);
        AddFramePassEvent.BUS.addListener(FendaRen::addXrayPass);
        AddPackFindersEvent.BUS.addListener(XrayMode::addPackFinder);
        Zoom.register();
    }

    private static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(XRAY_KEY);
        event.register(OUTLINE_KEY);
        event.register(INFO_KEY);
        event.register(Zoom.ZOOM_KEY);
        event.register(Fullbright.FULLBRIGHT_KEY);
    }

    private static void onClientTick(TickEvent.ClientTickEvent.Post event) {
        // The while loops drain every click queued since the last tick, so two presses within one
        // tick toggle twice and leave the state as it was.
        while (XRAY_KEY.consumeClick()) {
            XrayMode.toggle();
        }
        while (OUTLINE_KEY.consumeClick()) {
            OreScanner.toggle();
        }
        while (INFO_KEY.consumeClick()) {
            LookInfo.enabled = !LookInfo.enabled;
        }
        // These calls run on every client tick, whether or not any key was pressed.
        OreScanner.tick();
        Zoom.tick();
        Fullbright.tick();
    }

    private static void addHudLayer(AddGuiOverlayLayersEvent event) {
        event.getLayeredDraw().add(
                Identifier.fromNamespaceAndPath(MODID, "look_info"),
                FendaRen::drawLookInfo);
    }

    private static void drawLookInfo(GuiGraphicsExtractor g, DeltaTracker deltaTracker) {
        // Each status label that is drawn pushes sy down by 10 pixels so the labels stack, and the
        // fullbright label is last, so it does not advance sy.
        int sx = 4, sy = 4;
        if (XrayMode.active) {
            g.text(Minecraft.getInstance().font, Component.literal("§6🔥 XRAY §aON"), sx, sy, 0xFFFFFFFF);
            sy += 10;
        }
        if (OreScanner.isActive()) {
            g.text(Minecraft.getInstance().font, Component.literal("§6🔥 OUTLINES §aON"), sx, sy, 0xFFFFFFFF);
            sy += 10;
        }
        if (Fullbright.isOn()) {
            g.text(Minecraft.getInstance().font, Component.literal("§6🔥 FULLBRIGHT §aON"), sx, sy, 0xFFFFFFFF);
        }
        List<Component> lines = LookInfo.getLines();
        if (lines.isEmpty()) {
            return;
        }

        Minecraft mc = Minecraft.getInstance();
        Font font = mc.font;
        int pad = 4;
        // Two extra pixels separate the lines.
        int lineH = font.lineHeight + 2;
        int w = 0;
        for (Component line : lines) {
            w = Math.max(w, font.width(line));
        }
        int boxW = w + pad * 2;
        // The trailing 2 pixels of spacing after the last line are removed; for example, with 3
        // lines and a lineHeight of 9, lineH is 11 and boxH is 33 + 8 - 2 = 39.
        int boxH = lines.size() * lineH + pad * 2 - 2;
        // This centres the box horizontally; for example, a scaled width of 320 and a boxW of 100
        // give x = 110.
        int x = (mc.getWindow().getGuiScaledWidth() - boxW) / 2;
        int y = 4;

        // The orange fill is one pixel larger on each side, and the dark translucent fill painted
        // over it leaves a one-pixel border, so the order of the two fills matters.
        g.fill(x - 1, y - 1, x + boxW + 1, y + boxH + 1, 0xFFFF6A00);
        g.fill(x, y, x + boxW, y + boxH, 0xE0101010);

        for (int i = 0; i < lines.size(); i++) {
            g.text(font, lines.get(i), x + pad, y + pad + i * lineH, 0xFFFFFFFF);
        }
    }

    private static void addXrayPass(AddFramePassEvent event) {
        event.addPass(Identifier.fromNamespaceAndPath(MODID, "xray"),
                new FramePassManager.PassDefinition() {
                    @Override
                    public void extracts(LevelTargetBundle bundle, FramePass pass, DeltaTracker deltaTracker) {
                        // Declaring read and write access to the main target lets the frame graph
                        // order this pass against the others that use it.
                        bundle.main = pass.readsAndWrites(bundle.main);
                    }

                    @Override
                    public void executes(LevelRenderState state) {
                        if (!OreScanner.isActive()) {
                            return;
                        }

                        int count = 0;
                        for (OreScanner.OreHit hit : OreScanner.getResults()) {
                            // The comparison sees the value before the increment, so at most
                            // MAX_RESULTS hits are drawn; with a limit of 2, counts 0 and 1 draw
                            // and 2 breaks.
                            if (count++ >= OreScanner.MAX_RESULTS) {
                                break;
                            }
                            // OR-ing in 0xFF000000 forces the alpha byte to fully opaque, whatever
                            // the top byte of hit.color() holds.
                            int argb = 0xFF000000 | hit.color();
                            AABB box = new AABB(hit.pos());
                            Gizmos.cuboid(box, GizmoStyle.stroke(argb), false).setAlwaysOnTop();
                            // A second cuboid inflated by 0.03 on each side doubles the outline,
                            // and both are set always on top so they show through blocks.
                            Gizmos.cuboid(box.inflate(0.03), GizmoStyle.stroke(argb), false).setAlwaysOnTop();
                        }
                    }
                });
    }
}
