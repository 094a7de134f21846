// Stand-in for Fabric's resource loader: built-in packs from a mod's resourcepacks folder.
package net.fabricmc.fabric.api.resource.v1;

import java.util.Optional;

import net.fabricmc.fabric.api.resource.v1.pack.PackActivationType;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;

public final class ResourceLoader {
    private ResourceLoader() {
    }

    /**
     * activationType is ignored here, unlike Fabric, where it decides whether the pack starts
     * enabled.
     */
    public static boolean registerBuiltinPack(Identifier id, ModContainer container, PackActivationType activationType) {
        Pack pack = Pack.readMetaAndCreate(
                new PackLocationInfo(id.toString(), Component.literal(id.toString()), PackSource.BUILT_IN, Optional.empty()),
                new PathPackResources.PathResourcesSupplier(container.root.resolve("resourcepacks/" + id.getPath())),
                PackType.CLIENT_RESOURCES,
                new PackSelectionConfig(false, Pack.Position.TOP, false));
        if (pack == null) return false;
        Minecraft.getInstance().getResourcePackRepository().addSource(consumer -> consumer.accept(pack));
        return true;
    }
}
