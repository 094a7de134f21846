// Stand-in for Minecraft's game window, 854 by 480 at GUI scale 2.
package com.mojang.blaze3d.platform;

public final class Window {
    /**
     * Fixed at 427 here; Minecraft derives it from window size and GUI scale.
     */
    public int getGuiScaledWidth() {
        return 427;
    }
}
