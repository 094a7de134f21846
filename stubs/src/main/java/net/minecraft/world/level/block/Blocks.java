// Stand-in for Minecraft's blocks: the ones the mod names, with their game facts.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;

public final class Blocks {
    private static final TagKey<Block> PICKAXE = BlockTags.MINEABLE_WITH_PICKAXE;
    private static final TagKey<Block> AXE = BlockTags.MINEABLE_WITH_AXE;
    private static final TagKey<Block> SHOVEL = BlockTags.MINEABLE_WITH_SHOVEL;

    /**
     * Minecraft keeps no tier on a block and uses the needs_stone_tool, needs_iron_tool and
     * needs_diamond_tool tags instead; here tiers 1, 2 and 3 play that part against Player's
     * tiers, 0 takes any tier and -1 needs no tool.
     */
    public static final Block AIR = register("air", -1);
    public static final Block STONE = register("stone", 0, PICKAXE);
    public static final Block DEEPSLATE = register("deepslate", 0, PICKAXE);
    public static final Block TUFF = register("tuff", 0, PICKAXE);
    public static final Block GRANITE = register("granite", 0, PICKAXE);
    public static final Block DIORITE = register("diorite", 0, PICKAXE);
    public static final Block ANDESITE = register("andesite", 0, PICKAXE);
    public static final Block CALCITE = register("calcite", 0, PICKAXE);
    public static final Block DIRT = register("dirt", -1, SHOVEL);
    public static final Block GRAVEL = register("gravel", -1, SHOVEL);
    public static final Block SAND = register("sand", -1, SHOVEL);
    public static final Block GRASS_BLOCK = register("grass_block", -1, SHOVEL);
    public static final Block SMOOTH_BASALT = register("smooth_basalt", 0, PICKAXE);
    public static final Block DRIPSTONE_BLOCK = register("dripstone_block", 0, PICKAXE);
    public static final Block CLAY = register("clay", -1, SHOVEL);
    public static final Block BEDROCK = register("bedrock", -1);
    public static final Block NETHERRACK = register("netherrack", 0, PICKAXE);
    public static final Block BASALT = register("basalt", 0, PICKAXE);
    public static final Block BLACKSTONE = register("blackstone", 0, PICKAXE);
    public static final Block SOUL_SAND = register("soul_sand", -1, SHOVEL);
    public static final Block SOUL_SOIL = register("soul_soil", -1, SHOVEL);
    /**
     * Each block gets only the tags passed to register; in Minecraft these ores also sit in tags
     * such as diamond_ores and emerald_ores, which are absent here.
     */
    public static final Block DIAMOND_ORE = register("diamond_ore", 2, PICKAXE);
    public static final Block DEEPSLATE_DIAMOND_ORE = register("deepslate_diamond_ore", 2, PICKAXE);
    public static final Block ANCIENT_DEBRIS = register("ancient_debris", 3, PICKAXE);
    public static final Block EMERALD_ORE = register("emerald_ore", 2, PICKAXE);
    public static final Block DEEPSLATE_EMERALD_ORE = register("deepslate_emerald_ore", 2, PICKAXE);
    public static final Block GOLD_ORE = register("gold_ore", 2, PICKAXE, BlockTags.GOLD_ORES);
    public static final Block DEEPSLATE_GOLD_ORE = register("deepslate_gold_ore", 2, PICKAXE, BlockTags.GOLD_ORES);
    public static final Block NETHER_GOLD_ORE = register("nether_gold_ore", 0, PICKAXE, BlockTags.GOLD_ORES);
    public static final Block IRON_ORE = register("iron_ore", 1, PICKAXE, BlockTags.IRON_ORES);
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", 1, PICKAXE, BlockTags.IRON_ORES);
    public static final Block COPPER_ORE = register("copper_ore", 1, PICKAXE, BlockTags.COPPER_ORES);
    public static final Block DEEPSLATE_COPPER_ORE = register("deepslate_copper_ore", 1, PICKAXE, BlockTags.COPPER_ORES);
    public static final Block REDSTONE_ORE = register("redstone_ore", 2, PICKAXE);
    public static final Block DEEPSLATE_REDSTONE_ORE = register("deepslate_redstone_ore", 2, PICKAXE);
    public static final Block LAPIS_ORE = register("lapis_ore", 1, PICKAXE);
    public static final Block DEEPSLATE_LAPIS_ORE = register("deepslate_lapis_ore", 1, PICKAXE);
    public static final Block COAL_ORE = register("coal_ore", 0, PICKAXE);
    public static final Block DEEPSLATE_COAL_ORE = register("deepslate_coal_ore", 0, PICKAXE);
    public static final Block NETHER_QUARTZ_ORE = register("nether_quartz_ore", 0, PICKAXE);
    public static final Block SPAWNER = register("spawner", 0, PICKAXE);
    public static final Block CHEST = register("chest", -1, AXE);
    public static final Block TRAPPED_CHEST = register("trapped_chest", -1, AXE);
    public static final Block BARREL = register("barrel", -1, AXE);

    private Blocks() {
    }

    @SafeVarargs
    private static Block register(String id, int tier, TagKey<Block>... tags) {
        return BuiltInRegistries.BLOCK.register(Identifier.parse(id), new Block(tier, Set.of(tags)));
    }
}
