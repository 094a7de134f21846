// Stand-in for Minecraft's folder pack resources.
package net.minecraft.server.packs;

import java.nio.file.Path;

public final class PathPackResources {
    private PathPackResources() {
    }

    public record PathResourcesSupplier(Path content) {
    }
}
