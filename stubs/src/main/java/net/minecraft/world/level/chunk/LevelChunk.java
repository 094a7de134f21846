// Stand-in for a Minecraft chunk column, 24 sections from y -64 to 319.
package net.minecraft.world.level.chunk;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class LevelChunk {
    /**
     * Always 24 sections, the overworld's -64 to 319; Minecraft sizes this array from its level's
     * height.
     */
    private final LevelChunkSection[] sections = new LevelChunkSection[24];

    public LevelChunk() {
        Arrays.setAll(sections, i -> new LevelChunkSection());
    }

    public LevelChunkSection[] getSections() {
        return sections;
    }

    public int getSectionYFromSectionIndex(int index) {
        return index - 4;
    }

    public BlockState getBlockState(BlockPos pos) {
        int index = (pos.getY() >> 4) + 4;
        if (index < 0 || index >= sections.length) return Blocks.AIR.defaultBlockState();
        return sections[index].getBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15);
    }

    public void setBlockState(BlockPos pos, BlockState state) {
        int index = (pos.getY() >> 4) + 4;
        if (index < 0 || index >= sections.length) throw new IllegalArgumentException("y outside -64..319");
        sections[index].setBlockState(pos.getX() & 15, pos.getY() & 15, pos.getZ() & 15, state);
    }
}
