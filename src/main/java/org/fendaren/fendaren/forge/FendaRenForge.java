/*
 * Connects the mod's shared client logic to Forge. The constructor subscribes handlers to each
 * event's static bus for key registration, per-tick updates, a HUD layer, a render pass, a
 * resource-pack source, field-of-view changes and mouse scrolling. Each handler hands the work to
 * FendaRenClient or Zoom. The constructor also gives LookInfo a way to turn a mod id into a
 * display name. This class keeps no state of its own.
 */
package org.fendaren.fendaren.forge;

import com.mojang.blaze3d.framegraph.FramePass;

import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.renderer.LevelTargetBundle;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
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
import net.minecraftforge.forgespi.language.IModInfo;

import org.fendaren.fendaren.FendaRenClient;
import org.fendaren.fendaren.LookInfo;
import org.fendaren.fendaren.Zoom;

@Mod(FendaRenClient.MODID)
public final class FendaRenForge {
    public FendaRenForge(FMLJavaModLoadingContext context) {
        RegisterKeyMappingsEvent.BUS.addListener(FendaRenForge::registerKeys);
        TickEvent.ClientTickEvent.Post.BUS.addListener(e -> FendaRenClient.onClientTick());
        AddGuiOverlayLayersEvent.BUS.addListener(e -> e.getLayeredDraw().add(
                Identifier.fromNamespaceAndPath(FendaRenClient.MODID, "look_info"), FendaRenClient::drawHud));
        AddFramePassEvent.BUS.addListener(FendaRenForge::addOutlinePass);
        AddPackFindersEvent.BUS.addListener(FendaRenForge::addPackFinder);
        ViewportEvent.ComputeFov.BUS.addListener(e -> e.setFOV((float) Zoom.applyZoom(e.getFOV())));
        InputEvent.MouseScrollingEvent.BUS.addListener(FendaRenForge::onScroll);
        // Turns a mod id into its display name. It falls back to the id itself when no mod file is
        // loaded for that id, or when the file holds no mod with exactly that id. The filter is
        // there because one file can contain several mods.
        LookInfo.modNameLookup = id -> {
            var file = ModList.getModFileById(id);
            if (file == null) return id;
            return file.getMods().stream()
                    .filter(m -> m.getModId().equals(id))
                    .findFirst()
                    .map(IModInfo::getDisplayName)
                    .orElse(id);
        };
    }

    /**
     * Each key in FendaRenClient.ALL_KEYS has to pass through this event to be registered with the
     * game.
     */
    private static void registerKeys(RegisterKeyMappingsEvent event) {
        for (KeyMapping key : FendaRenClient.ALL_KEYS) {
            event.register(key);
        }
    }

    /** Returns true when zoom should consume the scroll event. */
    private static boolean onScroll(InputEvent.MouseScrollingEvent event) {
        // Only vertical scroll is passed on, so horizontal scrolling never reaches Zoom.
        return Zoom.onScroll(event.getDeltaY());
    }

    // Registers a frame pass on the main target that emits the xray outlines.
    private static void addOutlinePass(AddFramePassEvent event) {
        event.addPass(Identifier.fromNamespaceAndPath(FendaRenClient.MODID, "xray"),
                new FramePassManager.PassDefinition() {
                    @Override
                    public void extracts(LevelTargetBundle targets, FramePass pass, DeltaTracker deltaTracker) {
                        // The pass declares that it both reads and writes the main target, which
                        // orders it relative to other users of that target in the frame graph.
                        // Storing the returned handle back into targets.main makes later passes
                        // that use main depend on this one.
                        targets.main = pass.readsAndWrites(targets.main);
                    }

                    @Override
                    public void executes(LevelRenderState state) {
                        // Runs when the frame graph executes the pass, after extracts has declared
                        // which targets it touches.
                        FendaRenClient.emitOutlines();
                    }
                });
    }

    // Adds the bundled resourcepacks/xray pack as a built-in client resource pack.
    private static void addPackFinder(AddPackFindersEvent event) {
        // Pack finders are queried for each pack type. Only client resources get the pack, so
        // server data packs are left alone.
        if (event.getPackType() != PackType.CLIENT_RESOURCES) return;
        var modFile = ModList.getModFileById(FendaRenClient.MODID).getFile();
        Path resourcePackPath = modFile.findResource("resourcepacks/xray");
        var resourceSupplier = new PathPackResources.PathResourcesSupplier(resourcePackPath);
        var packInfo = new PackLocationInfo(
                "fendaren:xray",
                Component.literal("All In One Xray Ghost Blocks"),
                PackSource.BUILT_IN,
                Optional.empty());
        // The pack is not required, sits at the top of the pack list, and is not pinned to that
        // position.
        var selectionConfig = new PackSelectionConfig(false, Pack.Position.TOP, false);
        Pack pack = Pack.readMetaAndCreate(packInfo, resourceSupplier, PackType.CLIENT_RESOURCES, selectionConfig);
        // readMetaAndCreate returns null when it cannot build the pack, for example when the
        // folder's metadata cannot be read. In that case no source is added and loading continues
        // without the pack.
        if (pack != null) {
            // The source gives the same Pack instance to the consumer each time the repository
            // asks for packs.
            event.addRepositorySource(packConsumer -> packConsumer.accept(pack));
        }
    }
}
