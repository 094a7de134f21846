// Stand-in for Forge's mod info.
package net.minecraftforge.forgespi.language;

public final class IModInfo {
    private final String modId;
    private final String displayName;

    public IModInfo(String modId, String displayName) {
        this.modId = modId;
        this.displayName = displayName;
    }

    public String getModId() {
        return modId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
