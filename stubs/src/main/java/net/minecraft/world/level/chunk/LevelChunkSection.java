// Stand-in for a Minecraft chunk section of 16x16x16 block states.
package net.minecraft.world.level.chunk;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class LevelChunkSection {
    private final BlockState[] states = new BlockState[4096];

    public LevelChunkSection() {
        Arrays.fill(states, Blocks.AIR.defaultBlockState());
    }

    public boolean hasOnlyAir() {
        return Arrays.stream(states).allMatch(BlockState::isAir);
    }

    /**
     * Scans every stored state here, so the answer is exact; Minecraft checks the palette, which
     * can still list states no longer placed.
     */
    public boolean maybeHas(Predicate<BlockState> predicate) {
        return Arrays.stream(states).distinct().anyMatch(predicate);
    }

    public BlockState getBlockState(int x, int y, int z) {
        return states[y << 8 | z << 4 | x];
    }

    public void setBlockState(int x, int y, int z, BlockState state) {
        states[y << 8 | z << 4 | x] = state;
    }
}
