/*
 * Drives GrassConfig directly in the test JVM. It checks that dynamic wind drifts and then snaps
 * back, and that blacklist input is normalized and filtered through the block registry.
 */
package com.obtalix.shortgrass.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class GrassConfigTest {
    @Test
    void dynamicWindDriftsAroundTheConfiguredValuesAndStopsWhenOff() {
        GrassConfig.setWindSpeed(200);
        GrassConfig.setWindDirectionDegrees(10f);
        GrassConfig.setDynamicWind(true);
        // With t = 3000 / 20 = 150 seconds, the gust factor is 1 + 0.3·sin(31.5) + 0.15·sin(80.8),
        // about 0.909, so the speed becomes round(181.9) = 182. Since the factor always stays
        // between 0.55 and 1.45, the speed stays within 110 to 290.
        GrassConfig.updateDynamicWind(3000);
        int drifted = GrassConfig.windSpeed;
        assertTrue(drifted != 200 && drifted >= 100 && drifted <= 300, "speed " + drifted);
        assertEquals(200, GrassConfig.configuredWindSpeed());
        // Switching dynamic wind off resets the live wind inside the setter, with no further
        // update call needed.
        GrassConfig.setDynamicWind(false);
        assertEquals(200, GrassConfig.windSpeed);
        assertEquals(10f, GrassConfig.windDirectionDegrees);
    }

    @Test
    void blacklistKeepsOnlyBlocksTheRegistryKnows() {
        // " Minecraft:Fern " is trimmed and lowercased, and "poppy" takes the minecraft namespace.
        // "Bad Id!" fails to parse, and "nope" is not a known block.
        GrassConfig.setPlantBlacklistIds(List.of(" Minecraft:Fern ", "minecraft:nope", "poppy", "Bad Id!"));
        assertEquals(List.of("minecraft:fern", "minecraft:poppy"), GrassConfig.plantBlacklistIds());
        assertTrue(GrassConfig.resetPlantBlacklist());
        assertEquals(List.of("minecraft:large_fern"), GrassConfig.plantBlacklistIds());
    }
}
