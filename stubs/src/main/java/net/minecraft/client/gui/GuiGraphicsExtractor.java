// Stand-in for Minecraft's GUI draw list; keeps what was drawn for the host to print.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public final class GuiGraphicsExtractor {
    public final List<String> drawn = new ArrayList<>();

    public void text(Font font, Component text, int x, int y, int argb) {
        drawn.add(String.format("text %d %d %08X %s", x, y, argb, text.getString()));
    }

    public void fill(int x1, int y1, int x2, int y2, int argb) {
        drawn.add(String.format("fill %d %d %d %d %08X", x1, y1, x2, y2, argb));
    }
}
