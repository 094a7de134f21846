package org.fendaren.fendaren;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * X-ray: toggles the mod's bundled X-ray resource pack and reloads resources.
 * Also tells which blocks are hidden while X-ray is on and which count as ores.
 */
public final class XrayMode {

    private XrayMode() {
    }

    /** Whether the X-ray pack is currently enabled. */
    public static volatile boolean active = false;

    /** Blocks hidden in X-ray. */
    private static final Set<Block> HIDDEN = Set.of(
            Blocks.STONE,
            Blocks.DEEPSLATE,
            Blocks.TUFF,
            Blocks.GRANITE,
            Blocks.DIORITE,
            Blocks.ANDESITE,
            Blocks.CALCITE,
            Blocks.DIRT,
            Blocks.GRAVEL,
            Blocks.SAND,
            Blocks.GRASS_BLOCK,
            Blocks.SMOOTH_BASALT,
            Blocks.DRIPSTONE_BLOCK,
            Blocks.CLAY,
            Blocks.BEDROCK,
            Blocks.NETHERRACK,
            Blocks.BASALT,
            Blocks.BLACKSTONE,
            Blocks.SOUL_SAND,
            Blocks.SOUL_SOIL
    );

    /** True if this block is hidden while X-ray is on. */
    public static boolean isHidden(BlockState state) {
        // Compares the block, not the state, so every state of a listed block gets the same
        // answer.
        return HIDDEN.contains(state.getBlock());
    }

    /**
     * True if this block is a trackable ore target.
     * Delegates to {@link OreScanner#colorFor} so detection stays in sync with scanning.
     */
    public static boolean isOre(BlockState state) {
        // Any block with a non-zero outline colour counts as an ore here.
        return OreScanner.colorFor(state) != 0;
    }

    // -------------------------------------------------------------------------
    // Resource-pack toggle
    // -------------------------------------------------------------------------

    /** Cached pack id discovered from the repository on first toggle. */
    private static String packId = null;

    /** Lazily locate the X-ray pack id by its known ids and cache it. */
    private static String findPackId(PackRepository repo) {
        // Cached only once found. While the pack is missing, every toggle searches the repository
        // again.
        if (packId == null) {
            for (String id : repo.getAvailableIds()) {
                // Accepts either the exact id or any id ending in the resource-pack path form.
                if (id.equals("fendaren:xray") || id.endsWith("fendaren:resourcepacks/xray")) {
                    packId = id;
                    break;
                }
            }
        }
        return packId;
    }

    /** Toggle the X-ray pack on or off and reload resources. */
    public static void toggle() {
        Minecraft mc = Minecraft.getInstance();
        PackRepository repo = mc.getResourcePackRepository();

        // Look for the pack by its known ids.
        String id = findPackId(repo);
        if (id == null) return;   // pack not found - fail silently rather than crash

        active = !active;

        if (active) {
            // addPack and removePack change the selected packs; they take effect only after the
            // reload below.
            repo.addPack(id);
        } else {
            repo.removePack(id);
        }
        mc.reloadResourcePacks();   //<-- must reload so the pack change takes effect
    }
}
