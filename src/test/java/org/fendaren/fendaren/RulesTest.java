/*
 * Checks the finer rules each job rests on, all under forge, reusing play and assertHas from
 * JobsTest. frames cuts the output at each newline followed by "fov ", so element n holds what the
 * n-th frame printed, starting with its fov value, and tests index it by the order of frame
 * commands in their script. Numbers are compared exactly as printed, to two or three decimals.
 */
package org.fendaren.fendaren;

import static org.fendaren.fendaren.JobsTest.assertHas;
import static org.fendaren.fendaren.JobsTest.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on, played through the stand-in game under Forge. */
class RulesTest {

    /** What each frame printed, in order. */
    static String[] frames(String out) {
        // The piece before the first frame is dropped, and output with no frame gives an empty
        // array; the fov inside a status line follows a space, so it never splits.
        return Arrays.copyOfRange(out.split("\nfov "), 1, out.split("\nfov ").length);
    }

    @Test
    void oreColoursComeFromTheBlockOrItsTag() throws Exception {
        String out = play("forge", "place deepslate_diamond_ore 1 60 0", "place ancient_debris 2 60 0", "place nether_gold_ore 3 60 0",
                "place deepslate_iron_ore 4 60 0", "place copper_ore 5 60 0", "place barrel 6 60 0", "place stone 7 60 0",
                "press o", "tick 40", "frame");
        // Deepslate diamond shares diamond's FF1E90FF; the other ores each have their own colour
        // and the stone gets no box.
        assertHas(out, "cuboid 1.00 60.00 0.00 2.00 61.00 1.00 FF1E90FF", "cuboid 2.00 60.00 0.00 3.00 61.00 1.00 FFA0522D",
                "cuboid 3.00 60.00 0.00 4.00 61.00 1.00 FFFFD700", "cuboid 4.00 60.00 0.00 5.00 61.00 1.00 FFE8C9A8",
                "cuboid 5.00 60.00 0.00 6.00 61.00 1.00 FFFF7A2E", "cuboid 6.00 60.00 0.00 7.00 61.00 1.00 FF00E5CC");
        // Six ores at two cuboids each give 12, so a box for stone or any extra box breaks the
        // count.
        assertEquals(12, out.split("cuboid").length - 1);
    }

    @Test
    void oresPastTheRadiusAreCut() throws Exception {
        // With the player at 0,64,0 the ores lie 320 and 321 blocks away along one axis: the first
        // is kept, the second cut.
        String out = play("forge", "player 0 64 0", "place diamond_ore 320 64 0", "place diamond_ore 0 64 321",
                "press o", "tick 40", "frame");
        assertHas(out, "cuboid 320.00 64.00 0.00");
        assertFalse(out.contains("cuboid 0.00 64.00 321.00"), out);
    }

    @Test
    void theCapKeepsTheNearestOres() throws Exception {
        StringBuilder script = new StringBuilder("player 0 16 0\n");
        for (int i = 0; i < 4096; i++) {
            // Fills a 16-block cube: x = i & 15, z = (i >> 4) & 15 because >> binds tighter than
            // &, y = i >> 8; i = 4095 gives 15,15,15.
            script.append("place coal_ore ").append(i & 15).append(' ').append(i >> 8).append(' ').append(i >> 4 & 15).append('\n');
        }
        String out = play("forge", script + "press o\ntick 40\nframe");
        // 8000 cuboids at two per ore means 4000 of the 4096 ores are kept.
        assertEquals(8000, out.split("cuboid").length - 1);
        assertHas(out, "cuboid 0.00 15.00 0.00");
        // 0,15,0 is one block from the player at 0,16,0 and stays; 15,0,15, at squared distance
        // 225 + 256 + 225 = 706, is among the farthest and goes.
        assertFalse(out.contains("cuboid 15.00 0.00 15.00"), out);
    }

    @Test
    void togglingOutlinesOffAndOnDropsTheOldScan() throws Exception {
        String out = play("forge", "place diamond_ore 3 60 4", "press o", "tick 40", "frame",
                "place air 3 60 4", "press o", "tick", "press o", "tick", "frame");
        String[] frames = frames(out);
        assertHas(frames[0], "cuboid 3.00 60.00 4.00");
        // The ore is removed and outlines toggled off and on between the two frames, so any cuboid
        // in frame 1 would be left over from the first scan.
        assertFalse(frames[1].contains("cuboid"), out);
    }

    @Test
    void lookInfoNamesTheToolAndTheHarvestRule() throws Exception {
        String[] frames = frames(play("forge", "place stone 0 60 0", "place dirt 1 60 0", "place chest 2 60 0", "place bedrock 3 60 0",
                "place iron_ore 4 60 0", "aim block 0 60 0", "frame", "aim block 1 60 0", "frame", "aim block 2 60 0", "frame",
                "aim block 3 60 0", "frame", "hold wooden_pickaxe", "aim block 4 60 0", "frame", "hold stone_pickaxe", "frame"));
        // Frames follow the six frame commands: stone, dirt, chest and bedrock with an empty hand,
        // then iron ore with a wooden and then a stone pickaxe.
        assertHas(frames[0], "Tool: Pickaxe", "§cWrong tool");
        assertHas(frames[1], "Tool: Shovel", "§aCan harvest");
        assertHas(frames[2], "Tool: Axe");
        assertHas(frames[3], "Tool: Any");
        assertHas(frames[4], "§cWrong tool");
        assertHas(frames[5], "§aCan harvest");
    }

    @Test
    void lookInfoShowsHealthForLivingTargetsAndNoBoxForNothing() throws Exception {
        String[] frames = frames(play("forge", "aim entity minecraft:boat", "frame", "aim none", "frame",
                "place stone 0 60 0", "aim block 0 60 0", "press j", "tick", "frame", "aim block 9 60 9", "press j", "tick", "frame"));
        assertHas(frames[0], "Boat");
        // A boat gets its name but no health line.
        assertFalse(frames[0].contains("❤"), frames[0]);
        // Frame 1 aims at nothing, frame 2 follows the first j press on stone, frame 3 aims at an
        // empty spot after the second press; none may draw a fill.
        for (int i = 1; i < 4; i++) assertFalse(frames[i].contains("fill"), frames[i]);
    }

    @Test
    void zoomEasesAQuarterOfTheGapEachFrame() throws Exception {
        String[] frames = frames(play("forge", "down c", "tick", "frame", "frame", "frame"));
        // The values equal 70 divided by 1.75, 2.3125 and 2.734: a factor from 1 closing a quarter
        // of its gap to 4 each frame, 1 + 3/4, then 1.75 + 2.25/4.
        assertEquals(Arrays.asList("40.00", "30.27", "25.60"), Arrays.stream(frames).map(f -> f.split("\n")[0]).toList());
    }

    @Test
    void scrollIsHeldBetweenTheLimitsAndReleaseResetsIt() throws Exception {
        String out = play("forge", "down c", "tick", "scroll 1\n".repeat(20), "frame\n".repeat(60), "scroll -1\n".repeat(30),
                "frame\n".repeat(60), "up c", "tick", "frame\n".repeat(60), "down c", "tick", "frame\n".repeat(60), "status");
        // At fov 70 these are factors 50 after scrolling up, 1.5 after scrolling down, and 4 again
        // after release and a fresh press.
        assertHas(out, "fov 1.40\n", "fov 46.67\n", "fov 17.50\nstatus");
    }

    @Test
    void zoomDampsSensitivityAndRestoresItAndSmoothCameraWhenAMenuOpens() throws Exception {
        String out = play("forge", "set smoothCamera true", "down c", "tick", "frame\n".repeat(60), "status",
                "menu open", "tick", "status", "frame");
        // While zoomed, sensitivity drops to 0.192 and smooth camera is forced off; opening a menu
        // brings back 0.500 and true.
        assertHas(out, "status gamma 0.500 sensitivity 0.192 smoothCamera false",
                "status gamma 0.500 sensitivity 0.500 smoothCamera true");
        // 21.54 is 70 divided by 3.25, a quarter of the way back from factor 4 toward 1 on the
        // frame after the menu opens.
        assertHas(out.substring(out.lastIndexOf("status")), "fov 21.54");
    }

    @Test
    void fullbrightHealsItsGammaAndRestoresThePlayersOnlyOnce() throws Exception {
        String out = play("forge", "set gamma 0.3", "press b", "tick", "set gamma 0.8", "tick", "status",
                "press b", "tick", "status", "set gamma 0.6", "tick", "status");
        // Setting 0.8 while on is healed back to 16; turning off restores 0.3, the value from
        // before, and the later 0.6 is left alone.
        assertHas(out, "status gamma 16.000", "status gamma 0.300", "status gamma 0.600");
    }
}
