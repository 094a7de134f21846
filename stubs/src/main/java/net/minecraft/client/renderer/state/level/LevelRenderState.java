// Stand-in for Minecraft's extracted level render state.
package net.minecraft.client.renderer.state.level;

public final class LevelRenderState {
}
