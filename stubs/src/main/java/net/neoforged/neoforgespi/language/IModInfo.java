// Stand-in for NeoForge's mod info.
package net.neoforged.neoforgespi.language;

public final class IModInfo {
    private final String displayName;

    public IModInfo(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
