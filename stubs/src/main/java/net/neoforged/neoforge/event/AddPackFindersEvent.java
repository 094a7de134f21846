// Stand-in for NeoForge's pack finder event, fired once per pack type.
package net.neoforged.neoforge.event;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModList;

public final class AddPackFindersEvent extends Event {
    private final PackType packType;

    public AddPackFindersEvent(PackType packType) {
        this.packType = packType;
    }

    public void addPackFinders(Identifier packLocation, PackType packType, Component packNameDisplay,
                               PackSource packSource, boolean alwaysActive, Pack.Position packPosition) {
        if (packType != this.packType) return;
        Pack pack = Pack.readMetaAndCreate(
                new PackLocationInfo("mod/" + packLocation, packNameDisplay, packSource, Optional.empty()),
                new PathPackResources.PathResourcesSupplier(ModList.get().getModContainerById(packLocation.getNamespace())
                        .orElseThrow().root.resolve(packLocation.getPath())),
                packType,
                new PackSelectionConfig(alwaysActive, packPosition, false));
        // Always adds to the client resource pack repository; NeoForge adds the source to the
        // repository the event was fired for, so data packs reach the data pack repository.
        if (pack != null) Minecraft.getInstance().getResourcePackRepository().addSource(consumer -> consumer.accept(pack));
    }
}
