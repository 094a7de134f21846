// Stand-in for Fabric's mod metadata.
package net.fabricmc.loader.api.metadata;

public final class ModMetadata {
    private final String name;

    public ModMetadata(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
