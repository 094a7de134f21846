// Stand-in for Minecraft's client chunk cache.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.chunk.LevelChunk;

public final class ClientChunkCache {
    private final Map<String, LevelChunk> chunks = new HashMap<>();

    public LevelChunk getChunkNow(int x, int z) {
        return chunks.get(x + "," + z);
    }

    LevelChunk load(int x, int z) {
        return chunks.computeIfAbsent(x + "," + z, key -> new LevelChunk());
    }
}
