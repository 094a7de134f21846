// Stand-in for a Minecraft menu screen.
package net.minecraft.client.gui.screens;

public class Screen {
}
