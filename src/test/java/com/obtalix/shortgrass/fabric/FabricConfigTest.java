/*
 * Writes a settings file in an older layout, loads it, and checks three things: known values are
 * applied and clamped, values absent from the file keep what was in memory, and the file is
 * rewritten in the current layout.
 */
package com.obtalix.shortgrass.fabric;

import static org.junit.jupiter.api.Assertions.*;

import com.obtalix.shortgrass.config.GrassConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import org.junit.jupiter.api.Test;

class FabricConfigTest {
    static {
        // Set before FabricConfig is first touched, so its PATH lands in a scratch game directory.
        System.setProperty("fabric.gameDir", "target/fabric-config-test");
    }

    @Test
    void loadReadsOldKeysClampsRadiusKeepsMissingValuesAndRewrites() throws IOException {
        // The config directory lies under the game directory set in the static block above.
        Path file = FabricLoader.getInstance().getConfigDir().resolve("grassier-grass.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "{\"bladesPerBlock\": 20, \"renderRadius\": 1000, \"irisBladeGradientTop\": 1.4,"
                + " \"windDirectionDegrees\": -90, \"plantBlacklist\": [\"minecraft:fern\", \"minecraft:nope\"]}");
        // Neither bladeHeight nor the wind speed appears in the written file, so these in-memory
        // values must survive the load.
        GrassConfig.bladeHeight = 0.4f;
        GrassConfig.setWindSpeed(123);
        FabricConfig.load();
        assertEquals(20, GrassConfig.bladesPerBlock);
        // A radius of 1000 is clamped to 160, and 160 / 8 = 20 rounds back onto the grid as 160.
        assertEquals(160, GrassConfig.renderRadius);
        // The old irisBladeGradientTop key is read into bladeGradientTop.
        assertEquals(1.4f, GrassConfig.bladeGradientTop);
        assertEquals(270f, GrassConfig.configuredWindDirectionDegrees());
        // minecraft:nope is not a registered block, so only fern survives.
        assertEquals(List.of("minecraft:fern"), GrassConfig.plantBlacklistIds());
        assertEquals(0.4f, GrassConfig.bladeHeight);
        assertEquals(123, GrassConfig.configuredWindSpeed());
        String saved = Files.readString(file);
        assertTrue(saved.contains("\"bladeGradientTop\": 1.4") && saved.contains("\"renderRadius\": 160"), saved);
        // The rewritten file keeps no iris-prefixed key, so the old name is not written back.
        assertFalse(saved.contains("iris"), saved);
    }
}
