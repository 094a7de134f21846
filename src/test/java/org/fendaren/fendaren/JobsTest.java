/*
 * Runs each keybinding job once per loader name (fabric, forge and neoforge) by handing
 * Launcher.run a script of text commands and asserting on the UTF-8 text it prints back. play is
 * the only way in, and it points Launcher.run at the jar named by the modJar system property, so
 * that property must be set before any test runs. Assertions match substrings or regular
 * expressions of the printed text, so they depend on its exact wording, spacing and number
 * formats. play and assertHas are static so RulesTest can import them.
 */
package org.fendaren.fendaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import org.fendaren.stubs.launch.Launcher;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** One test a job, under each loader, through the stand-in game started on the built jar. */
class JobsTest {

    /** Starts the stand-in game under the loader, plays the lines and returns what it printed. */
    static String play(String loader, String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Path.of throws NullPointerException when modJar is unset, so a missing property fails
        // every test rather than skipping it.
        Launcher.run(loader, List.of(Path.of(System.getProperty("modJar")).toUri().toURL()),
                new BufferedReader(new StringReader(String.join("\n", lines))),
                new PrintStream(out, true, StandardCharsets.UTF_8));
        // Decoding with the charset the PrintStream writes keeps § codes and ❤ intact.
        return out.toString(StandardCharsets.UTF_8);
    }

    static void assertHas(String out, String... expected) {
        // Each text is checked alone with contains, so the order of the expected texts is not
        // tested.
        for (String text : expected) assertTrue(out.contains(text), "missing " + text + " in\n" + out);
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "forge", "neoforge"})
    void keysAreRegisteredWithTheirNames(String loader) throws Exception {
        assertHas(play(loader, "status"), "key X key.fendaren.xray Toggle X-ray",
                "key O key.fendaren.outlines Toggle ore outlines", "key J key.fendaren.info Toggle look info",
                "key C key.fendaren.zoom Zoom", "key B key.fendaren.fullbright Toggle fullbright");
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "forge", "neoforge"})
    void xrayKeySelectsAndDropsTheBuiltInPack(String loader) throws Exception {
        String out = play(loader, "press x", "tick", "frame", "status", "press x", "tick", "frame", "status");
        // (?s) lets . cross newlines: a selected id ending in xray with one reload must come
        // before an empty selection with two.
        assertTrue(out.matches("(?s).*selected \\[[^]]*xray] reloads 1.*selected \\[] reloads 2.*"), out);
        // Pieces minus one counts occurrences; limit -1 keeps trailing empty pieces, so output
        // ending in "XRAY §aON" still splits in two and counts one.
        assertEquals(1, out.split("XRAY §aON", -1).length - 1, out);
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "forge", "neoforge"})
    void outlineKeyDrawsTwoCuboidsPerOre(String loader) throws Exception {
        // An ore at 3,60,4 gives its unit box and a copy grown by 0.03 on every side, both
        // FF1E90FF and on top.
        assertHas(play(loader, "place diamond_ore 3 60 4", "press o", "tick 40", "frame"),
                "cuboid 3.00 60.00 4.00 4.00 61.00 5.00 FF1E90FF on-top",
                "cuboid 2.97 59.97 3.97 4.03 61.03 5.03 FF1E90FF on-top", "OUTLINES §aON");
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "forge", "neoforge"})
    void lookInfoNamesTheTargetAndItsMod(String loader) throws Exception {
        assertHas(play(loader, "place iron_ore 0 60 0", "hold stone_pickaxe", "aim block 0 60 0", "frame",
                        "aim entity fendaren:ghost 7 10", "frame", "aim entity othermod:robot", "frame"),
                "Iron Ore", "Tool: Pickaxe", "§aCan harvest", "§9§oMinecraft",
                "Ghost", "§c❤ 7.0 / 10.0", "§9§oFendaRen", "Robot", "§9§oothermod");
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "forge", "neoforge"})
    void zoomKeyZoomsAndTakesTheScrollFromTheHotbar(String loader) throws Exception {
        // Scrolling while c is down must leave slot 0 and bring fov to 14.00; after release the
        // same scroll gives floorMod(0 - 1, 9) = 8.
        String out = play(loader, "down c", "tick", "scroll 1", "frame\n".repeat(30), "status",
                "up c", "tick", "frame\n".repeat(30), "scroll 1", "status");
        assertHas(out, "fov 14.00\nstatus", " slot 0 ", "fov 70.00\nstatus", " slot 8 ");
        String hidden = play(loader, "down c", "tick", "frame\n".repeat(30), "set hideGui true", "up c", "tick",
                "frame\n".repeat(30), "status");
        // Release must restore sensitivity, smooth camera and fov even while the GUI is hidden.
        assertHas(hidden, "sensitivity 0.500 smoothCamera false fov 70 ");
    }

    @ParameterizedTest
    @ValueSource(strings = {"fabric", "forge", "neoforge"})
    void fullbrightKeyHoldsGammaPastTheClampAndRestoresIt(String loader) throws Exception {
        String out = play(loader, "set gamma 0.3", "press b", "tick", "frame", "status", "press b", "tick", "status");
        // 16.000 lies past the 1.0 maximum of the gamma option.
        assertHas(out, "FULLBRIGHT §aON", "status gamma 16.000");
        // The last status, after the second toggle, must show the player's 0.300 again.
        assertTrue(out.substring(out.lastIndexOf("status")).startsWith("status gamma 0.300"), out);
    }
}
