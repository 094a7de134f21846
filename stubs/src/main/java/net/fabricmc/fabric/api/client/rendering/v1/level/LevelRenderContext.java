// Stand-in for Fabric's level render context.
package net.fabricmc.fabric.api.client.rendering.v1.level;

public final class LevelRenderContext {
}
