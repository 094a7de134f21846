// Stand-in for Minecraft's in-game GUI.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;

public final class Gui {
    public final LayeredDraw layers = new LayeredDraw();
    public Screen screen;

    public Screen screen() {
        return screen;
    }
}
