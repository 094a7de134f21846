// Stand-in for Minecraft's frame time tracker.
package net.minecraft.client;

public final class DeltaTracker {
}
