// Stand-in for Minecraft's frame graph pass.
package com.mojang.blaze3d.framegraph;

public final class FramePass {
    public <T> T readsAndWrites(T handle) {
        return handle;
    }
}
