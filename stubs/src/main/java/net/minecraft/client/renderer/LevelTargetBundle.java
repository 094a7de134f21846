// Stand-in for Minecraft's level render targets.
package net.minecraft.client.renderer;

public final class LevelTargetBundle {
    public Object main = "main";
}
