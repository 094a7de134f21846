// Stand-in for Fabric's loader: reads fabric.mod.json, runs the client entrypoints and fires Fabric's events.
package org.fendaren.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;

final class FabricStart {
    private FabricStart() {
    }

    static void start(Game game) throws Exception {
        JsonObject meta = Game.json("fabric.mod.json");
        FabricLoader.getInstance().mods.put(meta.get("id").getAsString(),
                new ModContainer(new ModMetadata(meta.get("name").getAsString()), Game.root("fabric.mod.json")));
        // Only client entrypoints run, each read as a plain class name; Fabric also takes method
        // and field references and adapter objects, and runs main entrypoints first.
        for (JsonElement entrypoint : meta.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Game.construct(Game.load(entrypoint.getAsString()))).onInitializeClient();
        }
        game.tick = () -> ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(game.mc));
        game.levelHook = () -> LevelRenderEvents.BEFORE_GIZMOS.listeners
                .forEach(listener -> listener.beforeGizmos(new LevelRenderContext()));
    }
}
