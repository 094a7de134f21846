// Stand-in for Minecraft's client world.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

public final class ClientLevel {
    private static final BlockState AIR = Blocks.AIR.defaultBlockState();
    private final ClientChunkCache chunks = new ClientChunkCache();

    public ClientChunkCache getChunkSource() {
        return chunks;
    }

    /**
     * Any height reads from its chunk here; Minecraft gives void air outside the build height.
     */
    public BlockState getBlockState(BlockPos pos) {
        LevelChunk chunk = chunks.getChunkNow(pos.getX() >> 4, pos.getZ() >> 4);
        return chunk == null ? AIR : chunk.getBlockState(pos);
    }

    public void setBlock(BlockPos pos, BlockState state) {
        chunks.load(pos.getX() >> 4, pos.getZ() >> 4).setBlockState(pos, state);
    }
}
