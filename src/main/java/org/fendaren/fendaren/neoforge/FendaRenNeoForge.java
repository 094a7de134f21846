/*
 * Wires the client-only mod into NeoForge: registration-time hooks go on the mod event bus, while
 * per-tick, per-frame and input hooks go on the game event bus. Each handler forwards to shared
 * code in FendaRenClient, Zoom and LookInfo. The constructor also gives LookInfo a way to turn mod
 * ids into display names.
 */
package org.fendaren.fendaren.neoforge;

import net.minecraft.client.KeyMapping;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddPackFindersEvent;

import org.fendaren.fendaren.FendaRenClient;
import org.fendaren.fendaren.LookInfo;
import org.fendaren.fendaren.Zoom;

@Mod(value = FendaRenClient.MODID, dist = Dist.CLIENT)
public final class FendaRenNeoForge {

    /**
     * Registration listeners must go on the mod bus passed in here, since key mappings, GUI layers
     * and pack finders are collected during mod loading.
     */
    public FendaRenNeoForge(IEventBus modBus, ModContainer container) {
        modBus.addListener(FendaRenNeoForge::registerKeys);
        modBus.addListener(FendaRenNeoForge::registerHud);
        modBus.addListener(FendaRenNeoForge::addPackFinder);

        // Tick, scroll, FOV and outline rendering are routed through NeoForge.EVENT_BUS.
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, e -> FendaRenClient.onClientTick());
        // The vanilla FOV is passed through Zoom.applyZoom and narrowed back to float before being
        // written back.
        NeoForge.EVENT_BUS.addListener(ViewportEvent.ComputeFov.class,
                e -> e.setFOV((float) Zoom.applyZoom(e.getFOV())));
        NeoForge.EVENT_BUS.addListener(InputEvent.MouseScrollingEvent.class, e -> {
            // The scroll is cancelled only when Zoom reports it consumed the input, so it is not
            // passed on to the game's own handling.
            if (Zoom.onScroll(e.getScrollDeltaY())) e.setCanceled(true);
        });
        NeoForge.EVENT_BUS.addListener(RenderLevelStageEvent.AfterTranslucentFeatures.class,
                e -> FendaRenClient.emitOutlines());

        // Falls back to the raw id when no loaded mod container matches it.
        LookInfo.modNameLookup = id -> ModList.get().getModContainerById(id)
                .map(c -> c.getModInfo().getDisplayName()).orElse(id);
    }

    private static void registerKeys(RegisterKeyMappingsEvent event) {
        for (KeyMapping key : FendaRenClient.ALL_KEYS) {
            event.register(key);
        }
    }

    private static void registerHud(RegisterGuiLayersEvent event) {
        // Drawn above every other HUD layer under the mod's own "look_info" id.
        event.registerAboveAll(Identifier.fromNamespaceAndPath(FendaRenClient.MODID, "look_info"),
                FendaRenClient::drawHud);
    }

    private static void addPackFinder(AddPackFindersEvent event) {
        // The pack is not forced on (false), so players can toggle it, and it sits at the top of
        // the pack order, taking priority over packs below it.
        event.addPackFinders(
                Identifier.fromNamespaceAndPath(FendaRenClient.MODID, "resourcepacks/xray"),
                PackType.CLIENT_RESOURCES,
                Component.literal("All In One Xray Ghost Blocks"),
                PackSource.BUILT_IN,
                false,
                Pack.Position.TOP);
    }
}
