// Stand-in for Forge's mod file.
package net.minecraftforge.forgespi.locating;

import java.nio.file.Path;

public final class IModFile {
    private final Path root;

    public IModFile(Path root) {
        this.root = root;
    }

    public Path findResource(String path) {
        return root.resolve(path);
    }
}
