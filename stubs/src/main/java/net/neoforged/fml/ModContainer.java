// Stand-in for a NeoForge mod container: its info and the root of its jar.
package net.neoforged.fml;

import java.nio.file.Path;

import net.neoforged.neoforgespi.language.IModInfo;

public final class ModContainer {
    public final Path root;
    private final IModInfo info;

    public ModContainer(IModInfo info, Path root) {
        this.info = info;
        this.root = root;
    }

    public IModInfo getModInfo() {
        return info;
    }
}
