// Stand-in for Forge's list of loaded mod files.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.forgespi.language.IModFileInfo;

public final class ModList {
    public static final Map<String, IModFileInfo> FILES = new HashMap<>();

    private ModList() {
    }

    public static IModFileInfo getModFileById(String id) {
        return FILES.get(id);
    }
}
