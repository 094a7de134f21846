// Stand-in for Minecraft's font, six pixels a glyph.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public final class Font {
    public final int lineHeight = 9;

    public int width(Component text) {
        // Six pixels per glyph here; Minecraft's widths vary.
        return (int) text.getString().replaceAll("§.?", "").codePoints().count() * 6;
    }
}
