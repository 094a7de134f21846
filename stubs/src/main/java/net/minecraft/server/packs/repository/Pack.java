// Stand-in for a Minecraft resource pack.
package net.minecraft.server.packs.repository;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;

import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;

public final class Pack {
    private final PackLocationInfo location;

    private Pack(PackLocationInfo location) {
        this.location = location;
    }

    /**
     * type and selection are ignored here; Minecraft keeps the selection config on the pack.
     */
    public static Pack readMetaAndCreate(PackLocationInfo location, PathPackResources.PathResourcesSupplier resources,
                                         PackType type, PackSelectionConfig selection) {
        try {
            String meta = Files.readString(resources.content().resolve("pack.mcmeta"));
            JsonObject pack = new JsonParser().parse(meta).getAsJsonObject().getAsJsonObject("pack");
            return pack != null && pack.has("description") ? new Pack(location) : null;
        } catch (Exception unreadable) {
            return null;
        }
    }

    public String getId() {
        return location.id();
    }

    public enum Position {
        TOP
    }
}
