/*
 * Each test starts the Fabric client entry point in a child JVM on the test's own classpath, with
 * its game directory in a fresh temporary folder. It types a script of console lines into that
 * process, then checks what was printed and the settings file left on disk. run feeds the lines
 * and returns the combined output, settings reads the saved JSON, and numbers pulls out the values
 * that follow a log prefix so that successive frames can be compared. Because every run is a new
 * process in its own directory, no settings or mod state carry over from one test to the next.
 */
package com.obtalix.shortgrass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the stand-in client through its launcher, as a player would, one job a test. */
class ClientJobsTest {
    /**
     * JUnit makes a new directory for each test method, so one test's saved settings are never
     * read by another.
     */
    @TempDir
    Path gameDir;

    private String run(String... lines) throws IOException, InterruptedException {
        // Merging stderr into stdout puts logged errors and stack traces into the returned text,
        // where the first test's "error" and "Exception" check can see them.
        Process process = new ProcessBuilder("java", "-Dfabric.gameDir=" + this.gameDir, "-cp", System.getProperty("java.class.path"),
                "net.fabricmc.loader.impl.launch.knot.KnotClient").redirectErrorStream(true).start();
        // The trailing quit line makes the client exit after the script, so the output stream
        // reaches its end.
        process.getOutputStream().write((String.join("\n", lines) + "\nquit\n").getBytes());
        process.getOutputStream().close();
        // All output is read before waitFor, so the child can never stall on a full pipe while
        // this thread waits for it to exit.
        String output = new String(process.getInputStream().readAllBytes());
        // A non-zero exit fails the test, and the whole console output becomes the failure
        // message.
        assertEquals(0, process.waitFor(), output);
        return output;
    }

    private String settings() throws IOException {
        return Files.readString(this.gameDir.resolve("config/grassier-grass.json"));
    }

    /** Every number that follows the given pattern, in output order. */
    private static List<Double> numbers(String output, String before) {
        // The before argument is a regular expression, and the captured group is an optional minus
        // followed by digits and dots. For example, "WindStrength = " on the line "WindStrength =
        // 3.0000" yields 3.0.
        return Pattern.compile(before + "(-?[0-9.]+)").matcher(output).results().map(m -> Double.parseDouble(m.group(1))).toList();
    }

    @Test
    void modStartsRegistersCommandsShadersAndWritesSettings() throws Exception {
        // The completions for the empty subcommand word must include blacklist directly followed
        // by wind, one per line.
        String output = run("tab /grassiergrass ", "frame");
        assertTrue(output.contains("\nblacklist\nwind\n"), output);
        assertTrue(output.contains("shader grassiergrass:grass_blades: sections"), output);
        // Any occurrence of "error" or "Exception" anywhere in the log fails the start-up check.
        assertTrue(!output.contains("error") && !output.contains("Exception"), output);
        // A fresh game directory has no settings file, so the default of 12 blades per block shows
        // that load wrote the file.
        assertTrue(settings().contains("\"bladesPerBlock\": 12"));
    }

    @Test
    void commandsChangeAndSaveSettings() throws Exception {
        String output = run("/grassiergrass wind 300", "/grassiergrass wind 501", "/grassiergrass wind direction -90",
                "/grassiergrass wind dynamic", "/grassiergrass blacklist add minecraft:nope", "/grassiergrass blacklist add minecraft:fern",
                "tab /grassiergrass blacklist add minecraft:f", "tab /grassiergrass blacklist remove ");
        // A speed of 501 is refused by the argument's 0 to 500 bound before the command runs, so
        // the saved speed stays 300.
        assertTrue(output.contains("wind speed: 300\nresult: 300\nerror: Integer must not be more than 500"), output);
        // A direction of -90 wraps to 270: -90 % 360 is -90, and adding 360 gives 270.
        assertTrue(output.contains("wind direction: 270.0 degrees\nresult: 270\nGrassier Grass dynamic wind: on\nresult: 1"), output);
        assertTrue(output.contains("Unknown block id: minecraft:nope\nresult: 0"), output);
        // After the fern add returns 1, the completion lines follow. The remove completions list
        // the blacklist, which is now fern together with the default large_fern.
        assertTrue(output.contains("result: 1\nminecraft:fern\nminecraft:fern\nminecraft:large_fern\n"), output);
        String settings = settings();
        assertTrue(settings.contains("\"windSpeed\": 300") && settings.contains("\"windDirectionDegrees\": 270.0"), settings);
        assertTrue(settings.contains("\"dynamicWind\": true") && settings.contains("\"minecraft:fern\""), settings);
    }

    @Test
    void configScreenEditsSavesAndFlushes() throws Exception {
        // Done closes the screen and saves, and the following frame shows whether the new values
        // reached the shader uniforms.
        String output = run("menu", "drag Blade height 0.9", "click Grass style", "click Done", "frame");
        assertTrue(output.contains("Blade height: 1.20") && output.contains("Grass style: Segmented"), output);
        assertTrue(settings().contains("\"bladeHeight\": 1.2") && settings().contains("SEGMENTED"), settings());
        assertTrue(output.contains("BladeVisualHeight = 1.2000") && output.contains("StyleVanilla = 1.0000"), output);
    }

    @Test
    void bladesFollowWindWorldAndRadius() throws Exception {
        String output = run("frame", "/grassiergrass wind 300", "light 33 3 41 0", "setblock 33 2 40 minecraft:stone", "frame",
                "chunk 2 2", "frame", "menu", "drag Render radius 0", "esc", "frame", "menu", "drag Render radius 1", "esc", "frame",
                "time 50000000", "frame", "time 1", "frame");
        // The first two WindStrength values come before the change and the next two after it. The
        // default 100 reads 1.0 and 300 reads 3.0.
        assertEquals(List.of(1.0, 1.0, 3.0, 3.0), numbers(output, "WindStrength = ").subList(0, 4));
        // One grass block lost its blades and one more lost its sky light; the chunk reload restores the block.
        List<Double> vertices = numbers(output, "grass_blades: sections [0-9]+, vertices ");
        // Covering one grass block with stone removes 240 vertices. At the default 12 blades per
        // block, that is 20 per blade. After the chunk reload, the count equals the first frame's
        // again.
        assertEquals(List.of(240.0, 0.0), List.of(vertices.get(0) - vertices.get(1), vertices.get(0) - vertices.get(2)), output);
        // The .* lets the pattern skip the section and vertex counts that come before the sky
        // light total on the same line.
        List<Double> light = numbers(output, "grass_blades: .*sky light ");
        assertEquals(2 * 240 * 240.0, light.get(0) - light.get(1), output);
        List<Double> sections = numbers(output, "grass_blades: sections ");
        // The readings after dragging the radius slider to 0 and then to 1 are compared. The
        // larger radius must cover more sections.
        assertTrue(sections.get(3) < sections.get(4), output);
        // An old world's wind still moves by single ticks.
        List<Double> phase = numbers(output, "WindFlutterPhase = ");
        // Time is set to about fifty million ticks and then moved by one tick, and those two phase
        // readings must still differ.
        assertNotEquals(phase.get(5), phase.get(6), output);
    }

    @Test
    void plantsReplaceVanillaModelsAndHonourBlacklist() throws Exception {
        String output = run("frame", "/grassiergrass blacklist add minecraft:fern", "frame",
                "/grassiergrass blacklist remove minecraft:large_fern", "frame");
        List<Double> fern = numbers(output, "minecraft:fern ");
        List<Double> largeFern = numbers(output, "minecraft:large_fern ");
        // short_grass is never blacklisted, so its vanilla model stays hidden in all three frames.
        assertEquals(List.of(0.0, 0.0, 0.0), numbers(output, "minecraft:short_grass "));
        // Blacklisting fern brings back its vanilla quads in the second frame. Removing large_fern
        // from the default blacklist hides its quads again in the third.
        assertTrue(fern.get(0) == 0 && fern.get(1) > 0 && largeFern.get(1) > 0 && largeFern.get(2) == 0, output);
        // With both ferns blacklisted the plant shader draws nothing at all in the second frame.
        assertEquals(2, numbers(output, "grass_plant: sections [0-9]+, vertices ").size(), output);
    }

    @Test
    void walkingStampsATrailThatFades() throws Exception {
        String output = run("frame", "tp 33.5 3 32.5", "frame", "tp 34.5 3 32.5", "frame", "time 600", "frame");
        List<Double> trailStrength = numbers(output, "TrailParams = [-0-9. ]+ ");
        // Two readings per frame: there is no trail before moving, full strength after each of the
        // two steps, and the trail has faded to zero 600 ticks later.
        assertEquals(List.of(0.0, 0.0, 1.0, 1.0, 1.0, 1.0, 0.0, 0.0), trailStrength, output);
        List<Double> texture = numbers(output, "TrailSampler = texture [0-9]+, bytes ");
        // The trail texture's bytes must change on the first step and again as the trail fades.
        assertTrue(!texture.get(2).equals(texture.get(0)) && !texture.get(6).equals(texture.get(4)), output);
    }

    @Test
    void irisPathAnimatesWithCompute() throws Exception {
        String output = run("iris on", "/grassiergrass wind 0", "frame", "frame", "/grassiergrass wind 400", "frame", "iris off", "frame");
        List<Double> positions = numbers(output, "rendertype_cutout: sections [0-9]+, vertices [0-9]+, positions ");
        // At wind 0, two frames in a row give identical vertex positions, so the compute pass does
        // not move the blades.
        assertEquals(positions.get(0), positions.get(1), output);
        // At wind 400 the next frame's positions differ, which shows the compute shader now
        // displaces the blades.
        assertNotEquals(positions.get(1), positions.get(2), output);
        assertTrue(output.contains("first Iris compute dispatch") && !output.contains("GL error"), output);
        // After Iris is turned off, the mod's own grass_blades shader draws again.
        assertTrue(output.contains("shader grassiergrass:grass_blades"), output);
    }
}
