// Stand-in for Forge's frame pass manager.
package net.minecraftforge.client;

import com.mojang.blaze3d.framegraph.FramePass;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.renderer.LevelTargetBundle;
import net.minecraft.client.renderer.state.level.LevelRenderState;

public final class FramePassManager {
    private FramePassManager() {
    }

    public interface PassDefinition {
        void extracts(LevelTargetBundle targets, FramePass pass, DeltaTracker deltaTracker);

        void executes(LevelRenderState state);
    }
}
