// Stand-in for NeoForge's loader: reads META-INF/neoforge.mods.toml, constructs the @Mod class and fires NeoForge's events.
package org.fendaren.stubs;

import java.util.Arrays;
import java.util.Map;

import net.minecraft.server.packs.PackType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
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
import net.neoforged.neoforgespi.language.IModInfo;

final class NeoForgeStart {
    private NeoForgeStart() {
    }

    static void start(Game game) throws Exception {
        // Only the first quoted value of each key is kept, so with several [[mods]] entries this
        // starts only the first modId, while NeoForge loads every entry in the file.
        Map<String, String> toml = Game.toml("META-INF/neoforge.mods.toml");
        String modId = toml.get("modId");
        ModContainer container = new ModContainer(new IModInfo(toml.get("displayName")), Game.root("META-INF/neoforge.mods.toml"));
        ModList.get().mods.put(modId, container);
        IEventBus modBus = BusBuilder.builder().build();
        Game.construct(Game.modClass(container.root, type -> type.getAnnotation(Mod.class) != null
                && type.getAnnotation(Mod.class).value().equals(modId)
                && Arrays.asList(type.getAnnotation(Mod.class).dist()).contains(Dist.CLIENT)), modBus, container, Dist.CLIENT);

        modBus.post(new RegisterKeyMappingsEvent());
        modBus.post(new RegisterGuiLayersEvent());
        for (PackType type : PackType.values()) modBus.post(new AddPackFindersEvent(type));

        game.tick = () -> NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        game.fov = () -> NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFov(game.mc.options.fov().get())).getFOV();
        game.levelHook = () -> NeoForge.EVENT_BUS.post(new RenderLevelStageEvent.AfterTranslucentFeatures());
        game.scrollCancelled = deltaY -> NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(deltaY)).isCanceled();
    }
}
