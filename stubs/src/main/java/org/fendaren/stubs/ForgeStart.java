// Stand-in for Forge's loader: reads META-INF/mods.toml, constructs the @Mod class and fires Forge's events.
package org.fendaren.stubs;

import com.mojang.blaze3d.framegraph.FramePass;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.renderer.LevelTargetBundle;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.server.packs.PackType;
import net.minecraftforge.client.FramePassManager;
import net.minecraftforge.client.event.AddFramePassEvent;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.forgespi.language.IModInfo;
import net.minecraftforge.forgespi.locating.IModFile;

final class ForgeStart {
    private ForgeStart() {
    }

    static void start(Game game) throws Exception {
        Map<String, String> toml = Game.toml("META-INF/mods.toml");
        // Sets up one mod per file; a Forge mods.toml may list several in its [[mods]] array, and
        // Forge loads each.
        String modId = toml.get("modId");
        Path root = Game.root("META-INF/mods.toml");
        ModList.FILES.put(modId, new IModFileInfo(List.of(new IModInfo(modId, toml.get("displayName"))), new IModFile(root)));
        Game.construct(Game.modClass(root, type -> type.getAnnotation(Mod.class) != null
                && type.getAnnotation(Mod.class).value().equals(modId)), new FMLJavaModLoadingContext());

        RegisterKeyMappingsEvent.BUS.post(new RegisterKeyMappingsEvent());
        AddGuiOverlayLayersEvent.BUS.post(new AddGuiOverlayLayersEvent());
        AddFramePassEvent passes = AddFramePassEvent.BUS.post(new AddFramePassEvent());
        // Fired once per pack type at start here; Forge fires it whenever it builds a pack
        // repository.
        for (PackType type : PackType.values()) AddPackFindersEvent.BUS.post(new AddPackFindersEvent(type));

        game.tick = () -> TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post());
        game.fov = () -> ViewportEvent.ComputeFov.BUS.post(new ViewportEvent.ComputeFov(game.mc.options.fov().get())).getFOV();
        game.levelHook = () -> {
            for (FramePassManager.PassDefinition pass : passes.passes) {
                pass.extracts(new LevelTargetBundle(), new FramePass(), new DeltaTracker());
                pass.executes(new LevelRenderState());
            }
        };
        game.scrollCancelled = deltaY -> InputEvent.MouseScrollingEvent.BUS.post(new InputEvent.MouseScrollingEvent(deltaY));
    }
}
