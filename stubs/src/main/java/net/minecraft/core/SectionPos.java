// Stand-in for Minecraft's section coordinates.
package net.minecraft.core;

public final class SectionPos {
    private SectionPos() {
    }

    public static int sectionToBlockCoord(int section) {
        return section << 4;
    }
}
