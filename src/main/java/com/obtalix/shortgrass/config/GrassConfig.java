package com.obtalix.shortgrass.config;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class GrassConfig {
    public enum GrassStyle { TAPERED, SEGMENTED }

    private static final Set<class_2960> DEFAULT_PLANT_BLACKLIST = Set.of(class_2960.method_60656("large_fern"));

    public static int bladesPerBlock = 12;
    public static float bladeHeight = 0.65f;
    public static float heightVariation = 1.0f;
    public static float bladeWidth = 1.0f;
    public static int renderRadius = 64;
    public static GrassStyle grassStyle = GrassStyle.TAPERED;
    public static float grassBrightness = 1.0f;
    public static float bladeGradientBottom = 0.7f;
    public static float bladeGradientTop = 1.15f;
    public static float bladeGradientCurve = 1.0f;
    // Live wind: equal to the configured values, or drifting around them with dynamic wind on.
    public static int windSpeed = 100;
    public static float windDirectionDegrees = 45f;
    public static boolean dynamicWind;

    /**
     * The saved values; only the setters change them, and updateDynamicWind drifts around them.
     */
    private static int configuredWindSpeed = 100;
    private static float configuredWindDirectionDegrees = 45f;
    // Replaced as a whole on change, so chunk-building threads always read a complete set.
    private static volatile Set<class_2960> plantBlacklist = DEFAULT_PLANT_BLACKLIST;
    /**
     * Null until set, and save then does nothing, so the setters work without any storage behind
     * them.
     */
    private static Runnable persistHook;

    private GrassConfig() {
    }

    public static void setPersistHook(Runnable hook) {
        persistHook = hook;
    }

    public static void save() {
        if (persistHook != null) {
            persistHook.run();
        }
    }

    public static void setWindSpeed(int speed) {
        // Clamped to 0..500, so 501 stores 500 and -5 stores 0.
        configuredWindSpeed = Math.max(0, Math.min(500, speed));
        windSpeed = configuredWindSpeed;
        save();
    }

    public static void setWindDirectionDegrees(float degrees) {
        // Wrapped into [0, 360), so -90 becomes 270.
        configuredWindDirectionDegrees = wrapDegrees(degrees);
        windDirectionDegrees = configuredWindDirectionDegrees;
        save();
    }

    public static void setDynamicWind(boolean enabled) {
        dynamicWind = enabled;
        // Switched off, the live wind returns to the configured values at once, not next frame.
        if (!enabled) {
            // The time argument is ignored when off; this only copies the configured values back.
            updateDynamicWind(0);
        }
        save();
    }

    public static int configuredWindSpeed() {
        return configuredWindSpeed;
    }

    public static float configuredWindDirectionDegrees() {
        return configuredWindDirectionDegrees;
    }

    /**
     * Called every frame with world time in ticks. Two sines of unrelated periods per value make
     * gusts that do not visibly repeat.
     */
    public static void updateDynamicWind(double worldTicks) {
        if (!dynamicWind) {
            windSpeed = configuredWindSpeed;
            windDirectionDegrees = configuredWindDirectionDegrees;
            return;
        }
        // Ticks to seconds, at 20 ticks a second.
        double t = worldTicks / 20.0;
        // The gust factor stays within 1 ± 0.45, so a configured 200 moves between 110 and 290.
        double gust = 1.0 + 0.3 * Math.sin(t * 0.21) + 0.15 * Math.sin(t * 0.53 + 1.3);
        // Clamped again, since 1.45 times a configured 500 would exceed the setter's limit of 500.
        windSpeed = (int) Math.max(0, Math.min(500, Math.round(configuredWindSpeed * gust)));
        // Direction swings at most 30 degrees either way before wrapping.
        windDirectionDegrees = wrapDegrees(configuredWindDirectionDegrees
                + (float) (20.0 * Math.sin(t * 0.07) + 10.0 * Math.sin(t * 0.19 + 0.7)));
    }

    private static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360f;
        // Adding 360 to a tiny negative angle can round to exactly 360, hence the second check.
        wrapped = wrapped < 0f ? wrapped + 360f : wrapped;
        return wrapped >= 360f ? 0f : wrapped;
    }

    public static int clampRenderRadius(int radius) {
        // Same grid as the screen's slider: 16..160 in steps of 8, both ends on the grid.
        return Math.round(Math.max(16, Math.min(160, radius)) / 8f) * 8;
    }

    public static List<String> plantBlacklistIds() {
        return plantBlacklist.stream().map(class_2960::toString).sorted().toList();
    }

    public static void setPlantBlacklistIds(List<String> ids) {
        Set<class_2960> next = new HashSet<>();
        // Unknown or malformed ids are dropped and duplicates merge, so an all-invalid list clears
        // the blacklist.
        ids.stream().map(GrassConfig::parseKnownBlockIdentifier).filter(Objects::nonNull).forEach(next::add);
        replacePlantBlacklist(next);
    }

    public static boolean addPlantBlacklist(class_2960 id) {
        Set<class_2960> next = new HashSet<>(plantBlacklist);
        // Returns false, without saving, for an unknown id or one already listed.
        return isKnownBlock(id) && next.add(id) && replacePlantBlacklist(next);
    }

    public static boolean removePlantBlacklist(class_2960 id) {
        Set<class_2960> next = new HashSet<>(plantBlacklist);
        // Returns false, without saving, when the id was not listed.
        return next.remove(id) && replacePlantBlacklist(next);
    }

    public static boolean clearPlantBlacklist() {
        return replacePlantBlacklist(Set.of());
    }

    public static boolean resetPlantBlacklist() {
        return replacePlantBlacklist(DEFAULT_PLANT_BLACKLIST);
    }

    public static boolean isPlantBlacklisted(class_2960 id) {
        return plantBlacklist.contains(id);
    }

    private static boolean replacePlantBlacklist(Set<class_2960> next) {
        // Equal contents mean no change and no save, whatever order the ids came in.
        if (next.equals(plantBlacklist)) {
            return false;
        }
        // An unmodifiable copy, so later changes to the caller's set never reach readers.
        plantBlacklist = Set.copyOf(next);
        save();
        return true;
    }

    public static List<String> knownBlockIds() {
        return class_7923.field_41175.method_10235().stream().map(class_2960::toString).sorted().toList();
    }

    /**
     * Accepts what a user types ("Stone", " minecraft:fern ") and returns the id only when the
     * block registry knows it.
     */
    public static class_2960 parseKnownBlockIdentifier(String text) {
        // Lowercased after trimming, so " Minecraft:Fern " becomes minecraft:fern.
        class_2960 id = text == null ? null : class_2960.method_12829(text.trim().toLowerCase(Locale.ROOT));
        return isKnownBlock(id) ? id : null;
    }

    private static boolean isKnownBlock(class_2960 id) {
        return id != null && class_7923.field_41175.method_10250(id);
    }
}
