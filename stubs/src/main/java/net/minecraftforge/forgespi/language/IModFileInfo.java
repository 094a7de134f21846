// Stand-in for Forge's mod file info.
package net.minecraftforge.forgespi.language;

import java.util.List;

import net.minecraftforge.forgespi.locating.IModFile;

public final class IModFileInfo {
    private final List<IModInfo> mods;
    private final IModFile file;

    public IModFileInfo(List<IModInfo> mods, IModFile file) {
        this.mods = mods;
        this.file = file;
    }

    public List<IModInfo> getMods() {
        return mods;
    }

    public IModFile getFile() {
        return file;
    }
}
