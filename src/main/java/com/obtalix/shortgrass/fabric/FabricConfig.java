/*
 * Persists GrassConfig's static settings as pretty-printed JSON in the Fabric config directory.
 * load parses the file into a Data object, copies its values into GrassConfig, and then always
 * calls save, which writes a fresh Data snapshot back to the same file. Because Data's field
 * initializers read GrassConfig, a new Data is both the snapshot that save writes and the fallback
 * for any key the file leaves out.
 */
package com.obtalix.shortgrass.fabric;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.obtalix.shortgrass.config.GrassConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public final class FabricConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("grassier-grass.json");

    private FabricConfig() {
    }

    public static void load() {
        if (Files.exists(PATH)) {
            try {
                Data data = GSON.fromJson(Files.readString(PATH), Data.class);
                if (data != null) {
                    GrassConfig.bladesPerBlock = data.bladesPerBlock;
                    GrassConfig.bladeHeight = data.bladeHeight;
                    GrassConfig.heightVariation = data.heightVariation;
                    GrassConfig.bladeWidth = data.bladeWidth;
                    // The radius goes through clampRenderRadius on load, so an out-of-range value
                    // in the file is not stored as is; no other numeric field is bounded here.
                    GrassConfig.renderRadius = GrassConfig.clampRenderRadius(data.renderRadius);
                    // Object and wrapper fields are checked because the JSON may set them to null;
                    // a null keeps the current GrassConfig value instead of overwriting it.
                    if (data.grassStyle != null) {
                        GrassConfig.grassStyle = data.grassStyle;
                    }
                    GrassConfig.grassBrightness = data.grassBrightness;
                    GrassConfig.bladeGradientBottom = data.bladeGradientBottom;
                    GrassConfig.bladeGradientTop = data.bladeGradientTop;
                    GrassConfig.bladeGradientCurve = data.bladeGradientCurve;
                    if (data.windSpeed != null) {
                        GrassConfig.setWindSpeed(data.windSpeed);
                    }
                    GrassConfig.setWindDirectionDegrees(data.windDirectionDegrees);
                    if (data.dynamicWind != null) {
                        GrassConfig.setDynamicWind(data.dynamicWind);
                    }
                    if (data.plantBlacklist != null) {
                        GrassConfig.setPlantBlacklistIds(data.plantBlacklist);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        // Runs whether or not the file existed or parsed: a missing file is created from current
        // values, keys absent from the file are filled in, and a file that failed to parse is
        // replaced with current values.
        save();
    }

    public static void save() {
        try {
            // Any IOException is swallowed, so a failed write goes unreported.
            Files.writeString(PATH, GSON.toJson(new Data()));
        } catch (IOException ignored) {
        }
    }

    private static final class Data {
        int bladesPerBlock = GrassConfig.bladesPerBlock;
        float bladeHeight = GrassConfig.bladeHeight;
        float heightVariation = GrassConfig.heightVariation;
        float bladeWidth = GrassConfig.bladeWidth;
        int renderRadius = GrassConfig.renderRadius;
        GrassConfig.GrassStyle grassStyle = GrassConfig.grassStyle;
        float grassBrightness = GrassConfig.grassBrightness;
        /**
         * The alternate names are also accepted when reading; writing always uses the value name.
         */
        @SerializedName(value = "bladeGradientBottom", alternate = "irisBladeGradientBottom")
        float bladeGradientBottom = GrassConfig.bladeGradientBottom;
        @SerializedName(value = "bladeGradientTop", alternate = "irisBladeGradientTop")
        float bladeGradientTop = GrassConfig.bladeGradientTop;
        @SerializedName(value = "bladeGradientCurve", alternate = "irisBladeGradientCurve")
        float bladeGradientCurve = GrassConfig.bladeGradientCurve;
        Integer windSpeed = GrassConfig.configuredWindSpeed();
        float windDirectionDegrees = GrassConfig.configuredWindDirectionDegrees();
        Boolean dynamicWind = GrassConfig.dynamicWind;
        List<String> plantBlacklist = GrassConfig.plantBlacklistIds();
    }
}
