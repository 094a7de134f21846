// Stand-in for a Fabric mod container: its metadata and the root of its jar.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.loader.api.metadata.ModMetadata;

public final class ModContainer {
    /**
     * One public root here; Fabric exposes getRootPaths().
     */
    public final Path root;
    private final ModMetadata metadata;

    public ModContainer(ModMetadata metadata, Path root) {
        this.metadata = metadata;
        this.root = root;
    }

    public ModMetadata getMetadata() {
        return metadata;
    }
}
