package org.fendaren.fendaren.fabric;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.fabricmc.fabric.api.resource.v1.pack.PackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.fendaren.fendaren.FendaRenClient;
import org.fendaren.fendaren.LookInfo;
import org.fendaren.fendaren.Zoom;

public final class FendaRenFabric implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Every key must be registered during client init.
        for (KeyMapping key : FendaRenClient.ALL_KEYS) {
            KeyMappingHelper.registerKeyMapping(key);
        }
        ClientTickEvents.END_CLIENT_TICK.register(client -> FendaRenClient.onClientTick());
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath(FendaRenClient.MODID, "look_info"), FendaRenClient::drawHud);
        // The zoom FOV is applied and outlines are emitted once per level render, before the gizmo
        // pass, so zoom still eases and restores while the HUD is hidden.
        LevelRenderEvents.BEFORE_GIZMOS.register((LevelRenderContext context) -> {
            Zoom.applyToFovOption();
            FendaRenClient.emitOutlines();
        });

        // NORMAL leaves the xray pack available but off until the player enables it; startup fails
        // if no fendaren mod container exists.
        ResourceLoader.registerBuiltinPack(Identifier.fromNamespaceAndPath(FendaRenClient.MODID, "xray"),
                FabricLoader.getInstance().getModContainer(FendaRenClient.MODID).orElseThrow(),
                PackActivationType.NORMAL);

        // Ids of mods that are not loaded map to the id itself instead of a display name.
        LookInfo.modNameLookup = id -> FabricLoader.getInstance().getModContainer(id)
                .map(c -> c.getMetadata().getName()).orElse(id);
    }
}
