package org.fendaren.fendaren;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;

/**
 * Scans nearby loaded chunks section-by-section for ore blocks within a fixed radius.
 * Each block is tracked independently via {@link OreHit}.
 *
 * <p>The scan is cached per 16×16 chunk column and spread over ticks, CHUNKS_PER_TICK
 * chunks at a time, nearest first. {@link LevelChunkSection#maybeHas} skips sections with
 * no ore blocks before scanning them block by block.
 */
public final class OreScanner {

    private OreScanner() {
    }

    /** Chunks scanned per tick - keeps the per-tick cost low at large radii. */
    private static final int CHUNKS_PER_TICK = 48;

    /** Scan radius in blocks. */
    public static final int RADIUS = 320;

    /** Upper bound on published results; the nearest ones are kept. */
    public static final int MAX_RESULTS = 4000;

    /** Whether ore outlines are currently shown; off by default until the player presses "O". */
    public static boolean enabled = false;

    /** Last tick's enabled state, used to detect a toggle-on/off edge and clear stale cache. */
    private static boolean wasActive = false;

    // Results surface for the render pass. Volatile so readers always see the latest
    // complete list.
    private static volatile List<OreHit> results = Collections.emptyList();

    // Per-chunk cache (chunk "x,z" packed into a long key) of ore blocks found in that column.
    // Entries are added and evicted only from the client tick, so a HashMap is safe.
    private static final Map<Long, List<OreHit>> chunkCache = new HashMap<>();

    // Scan queue for the incremental scanner (owned by the client tick).
    private static List<Chunk> scanQueue = new ArrayList<>();
    /**
     * Next position in scanQueue. When it reaches the queue size, the current pass is complete.
     */
    private static int queueIndex = 0;

    /** One ore block to outline and its display colour. */
    public record OreHit(BlockPos pos, int color) {
    }

    /** Whether OreScanner is active (used by emitOutlines and the HUD). */
    public static boolean isActive() {
        return enabled;
    }

    /**
     * Wipe the per-chunk cache and result set and restart the scan queue. Called on toggle-on/off,
     * so a fresh, complete scan is built from scratch instead of reusing stale cached columns.
     */
    private static void resetCache() {
        chunkCache.clear();
        results = Collections.emptyList();
        scanQueue = new ArrayList<>();
        queueIndex = 0;
    }

    public static void toggle() {
        enabled = !enabled;
    }

    public static List<OreHit> getResults() {
        return results;
    }

    /**
     * Call once per client tick. Picks up where the last tick left off, scanning up to
     * CHUNKS_PER_TICK unscanned chunks so the work is spread over multiple frames.
     */
    public static void tick() {
        // Clear scan state and results whenever the feature toggles on or off, so every fresh
        // activation builds a brand new, complete scan from scratch.
        boolean active = isActive();
        // Fires only on the tick the enabled flag changes, in either direction, so a later enable
        // never reuses cached columns.
        if (active != wasActive) {
            resetCache();
            wasActive = active;
        }

        if (!active) return;

        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) return;
        Player player = Minecraft.getInstance().player;
        if (player == null) return;

        // Rebuild the queue only once the previous one is exhausted (queueIndex == size).
        if (queueIndex >= scanQueue.size()) {
            // buildQueue prunes out-of-range cache entries first, so publishResults never counts
            // them.
            buildQueue(player.blockPosition());
            publishResults(player.blockPosition());
            queueIndex = 0;
        }

        int end = Math.min(queueIndex + CHUNKS_PER_TICK, scanQueue.size());
        while (queueIndex < end) {
            Chunk c = scanQueue.get(queueIndex);
            // A null chunk is treated as not loaded.
            LevelChunk chunk = level.getChunkSource().getChunkNow(c.x(), c.z());
            if (chunk == null) {
                // Chunk not loaded - drop any stale cache entry so it is not counted.
                chunkCache.remove(c.key());
            } else {
                chunkCache.put(c.key(), scanChunk(chunk, c));
            }
            queueIndex++;
        }
    }

    // -------------------------------------------------------------------------
    // Internal helpers
    // -------------------------------------------------------------------------

    /**
     * Builds an ordered list of chunks within RADIUS blocks of the player and prunes
     * cache entries that have moved outside that range.
     */
    private static void buildQueue(BlockPos center) {
        // 320 >>> 4 = 20, plus 1 gives a chunk radius of 21.
        int r = (RADIUS >>> 4) + 1;        // chunk radius (+1 for safety)
        int cx = center.getX() >> 4;
        int cz = center.getZ() >> 4;

        List<Chunk> queue = new ArrayList<>();
        for (int x = cx - r; x <= cx + r; x++) {
            for (int z = cz - r; z <= cz + r; z++) {
                int dx = x - cx, dz = z - cz;
                // Squared distance in chunk units keeps a disc of columns rather than the full
                // square.
                if (dx * dx + dz * dz <= r * r) {
                    queue.add(new Chunk(x, z));
                }
            }
        }

        // Closest chunks first so the player sees nearby results immediately.
        queue.sort(Comparator.comparingInt(c ->
                (c.x() - cx) * (c.x() - cx) + (c.z() - cz) * (c.z() - cz)));

        // Drop cache entries that are no longer within the active radius.
        chunkCache.keySet().removeIf(key -> {
            // Reverses Chunk.key: the high 32 bits are x, and the int cast of the low 32 bits
            // restores z's sign.
            int x = (int) (key >> 32);
            int z = (int) (key & 0xFFFFFFFFL);
            int dx = x - cx, dz = z - cz;
            return dx * dx + dz * dz > r * r;
        });

        scanQueue = queue;
    }

    /** Scans a single loaded chunk column, returning every ore block found within it. */
    private static List<OreHit> scanChunk(LevelChunk chunk, Chunk c) {
        List<OreHit> found = new ArrayList<>();
        LevelChunkSection[] sections = chunk.getSections();
        // Chunk to block coordinates, e.g. chunk -3 starts at block -48.
        int baseX = c.x() << 4;
        int baseZ = c.z() << 4;

        for (int i = 0; i < sections.length; i++) {
            LevelChunkSection section = sections[i];
            // Cheap skip: empty sections, or sections with no ore-like block at all.
            if (section == null || section.hasOnlyAir()) continue;
            // maybeHas tests the section's palette. A false means no target state is present
            // anywhere in it; a true is confirmed by the block loop below.
            if (!section.maybeHas(s -> colorFor(s) != 0)) continue;

            // Section index to section Y to the lowest block Y of this 16-tall slice.
            int baseY = SectionPos.sectionToBlockCoord(chunk.getSectionYFromSectionIndex(i));
            for (int y = 0; y < 16; y++) {
                for (int z = 0; z < 16; z++) {
                    for (int x = 0; x < 16; x++) {
                        BlockState state = section.getBlockState(x, y, z);
                        int color = colorFor(state);
                        if (color != 0) {
                            found.add(new OreHit(new BlockPos(baseX + x, baseY + y, baseZ + z), color));
                        }
                    }
                }
            }
        }
        return found;
    }

    /** Rebuild the flat result list that the render pass reads, capping it at MAX_RESULTS. */
    private static void publishResults(BlockPos center) {
        List<OreHit> all = new ArrayList<>();
        // Compared against distSqr, the exact block-distance cut-off that the chunk disc only
        // approximates.
        long maxDistSq = (long) RADIUS * RADIUS;

        for (List<OreHit> hits : chunkCache.values()) {
            for (OreHit hit : hits) {
                // Scanned chunk columns overshoot the radius; cull to the exact block distance here.
                if (hit.pos().distSqr(center) <= maxDistSq) all.add(hit);
            }
        }

        if (all.size() > MAX_RESULTS) {
            // Keep the nearest results so the cap never hides close ores behind far ones.
            all.sort(Comparator.comparingDouble(h -> h.pos().distSqr(center)));
            // Copied out of the sublist so the published list does not keep a view of the full
            // sorted list.
            all = new ArrayList<>(all.subList(0, MAX_RESULTS));
        }
        // A single volatile write of a finished list; the list is not modified after this point.
        results = all;
    }

    /**
     * Colour lookup for all trackable blocks. Returns 0 for non-targets so the section scan
     * skips them cheaply.
     *
     * <p>Diamond, Ancient Debris and Emerald are checked before the broad vanilla tag families.
     */
    static int colorFor(BlockState state) {
        // Specific blocks first
        if (state.is(Blocks.DIAMOND_ORE) || state.is(Blocks.DEEPSLATE_DIAMOND_ORE)) return 0x1E90FF;
        if (state.is(Blocks.ANCIENT_DEBRIS)) return 0xA0522D;
        if (state.is(Blocks.EMERALD_ORE) || state.is(Blocks.DEEPSLATE_EMERALD_ORE)) return 0x00FF55;

        // Broad vanilla tag families
        if (state.is(BlockTags.GOLD_ORES)) return 0xFFD700;
        if (state.is(BlockTags.IRON_ORES)) return 0xE8C9A8;
        if (state.is(BlockTags.COPPER_ORES)) return 0xFF7A2E;

        // Smaller vanilla ores
        if (state.is(Blocks.REDSTONE_ORE) || state.is(Blocks.DEEPSLATE_REDSTONE_ORE)) return 0xFF2020;
        if (state.is(Blocks.LAPIS_ORE) || state.is(Blocks.DEEPSLATE_LAPIS_ORE)) return 0x8A2BE2;
        if (state.is(Blocks.COAL_ORE) || state.is(Blocks.DEEPSLATE_COAL_ORE)) return 0x8C8C8C;
        if (state.is(Blocks.NETHER_QUARTZ_ORE)) return 0xFFFFFF;
        // Spawners
        if (state.is(Blocks.SPAWNER)) return 0xFF00FF;
        // Chests
        if (state.is(Blocks.CHEST) || state.is(Blocks.TRAPPED_CHEST) || state.is(Blocks.BARREL)) return 0x00E5CC;

        return 0;
    }

    /** Identifies a 16x16 chunk column independent of dimension. */
    private record Chunk(int x, int z) {
        long key() {
            // z is masked so a negative z does not sign-extend over x, e.g. x=1, z=-1 packs to
            // 0x00000001FFFFFFFF.
            return ((long) x << 32) | (z & 0xFFFFFFFFL);
        }
    }
}
