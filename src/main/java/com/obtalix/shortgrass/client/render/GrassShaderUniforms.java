package com.obtalix.shortgrass.client.render;

import com.obtalix.shortgrass.config.GrassConfig;

import net.minecraft.class_284;
import net.minecraft.class_5944;
import net.minecraft.class_638;

/**
 * Per-frame values shared by the core shaders and the compute path, so both animate the grass the
 * same way. update() runs once per frame before anything reads them.
 */
final class GrassShaderUniforms {
    // Noise units per tick at strength 1: gusts travel about 1.6 blocks a second.
    private static final float SCROLL_PER_TICK = 0.0025f;
    private static final float FLUTTER_PER_TICK = 0.1f;
    private static final float BOB_PER_TICK = 0.075f;
    private static final float TWO_PI = 6.2831855f;
    // A longer gap (a paused game, a time jump) is not played back as a burst of movement.
    private static final float MAX_STEP_TICKS = 20f;

    /**
     * NaN marks the first frame, which advances nothing.
     */
    private static double lastTime = Double.NaN;
    private static float noiseScrollX;
    private static float noiseScrollZ;
    private static float windFlutterPhase;
    private static float plantBobPhase;
    private static float windStrength;
    private static float windX;
    private static float windZ;
    private static float trailOriginX;
    private static float trailOriginZ;
    private static float trailStrength;

    private GrassShaderUniforms() {
    }

    static void update(class_638 world, float tickDelta, double cameraX, double cameraZ) {
        GrassConfig.updateDynamicWind(world.method_8510());
        // A float would drop ticks on an old world.
        double time = world.method_8510() + (double) tickDelta;
        // Steps are clamped to 0..20 ticks. A clock running backwards adds nothing, and a 100-tick
        // jump adds only 20.
        float step = Double.isNaN(lastTime) ? 0f : (float) Math.max(0, Math.min(time - lastTime, MAX_STEP_TICKS));
        lastTime = time;

        // windSpeed is a percentage, so 100 gives strength 1.
        windStrength = GrassConfig.windSpeed / 100f;
        double radians = Math.toRadians(GrassConfig.windDirectionDegrees);
        // 0 degrees blows along +X and 90 along +Z.
        windX = (float) Math.cos(radians);
        windZ = (float) Math.sin(radians);
        // The scroll is integrated rather than derived from time, so a change of speed or
        // direction does not make the whole wind field jump. It wraps at 1 because the noise
        // texture tiles there.
        noiseScrollX = (noiseScrollX - windX * windStrength * SCROLL_PER_TICK * step) % 1f;
        // Java's % keeps the sign of its left side, so both scrolls stay within (-1, 1) rather
        // than 0..1.
        noiseScrollZ = (noiseScrollZ - windZ * windStrength * SCROLL_PER_TICK * step) % 1f;
        // Flutter runs faster in wind, and strength 1 doubles its rate. Both phases wrap at 2π.
        windFlutterPhase = (windFlutterPhase + (1f + windStrength) * FLUTTER_PER_TICK * step) % TWO_PI;
        plantBobPhase = (plantBobPhase + BOB_PER_TICK * step) % TWO_PI;

        // The trail origin is made relative to the camera, like the chunk offsets.
        trailOriginX = (float) (GrassTrailMap.originX() - cameraX);
        trailOriginZ = (float) (GrassTrailMap.originZ() - cameraZ);
        // All or nothing, because the per-texel strength comes from the texture.
        trailStrength = GrassTrailMap.hasTrail() ? 1f : 0f;
    }

    /** Sets every shared value that the program declares; uniforms it does not declare are skipped. */
    static void apply(class_5944 shader) {
        set(shader, "NoiseScale", noiseScale());
        set(shader, "NoiseScroll", noiseScrollX, noiseScrollZ);
        set(shader, "WindStrength", windStrength);
        set(shader, "WindDirection", windX, windZ);
        set(shader, "WindFlutterPhase", windFlutterPhase);
        set(shader, "PlantBobPhase", plantBobPhase);
        set(shader, "BladeVisualHeight", bladeVisualHeight());
        set(shader, "BladeWidth", bladeWidth());
        set(shader, "HeightVariation", heightVariation());
        set(shader, "StyleVanilla", styleVanilla());
        set(shader, "TrailParams", trailOriginX, trailOriginZ, trailInverseWorldSize(), trailStrength);
        set(shader, "GradientBottom", GrassConfig.bladeGradientBottom);
        set(shader, "GradientTop", GrassConfig.bladeGradientTop);
        set(shader, "GradientCurve", GrassConfig.bladeGradientCurve);
        set(shader, "Brightness", GrassConfig.grassBrightness);
    }

    /**
     * A missing uniform is skipped, so one call works for either program.
     */
    static void set(class_5944 shader, String name, float... values) {
        class_284 uniform = shader.method_34582(name);
        if (uniform != null) {
            uniform.method_1253(values);
        }
    }

    static float noiseScale() {
        // Noise coordinates are block / 32, so the noise texture repeats every 32 blocks.
        return 1f;
    }

    static float noiseScrollX() {
        return noiseScrollX;
    }

    static float noiseScrollZ() {
        return noiseScrollZ;
    }

    static float windStrength() {
        return windStrength;
    }

    static float windX() {
        return windX;
    }

    static float windZ() {
        return windZ;
    }

    static float windFlutterPhase() {
        return windFlutterPhase;
    }

    static float plantBobPhase() {
        return plantBobPhase;
    }

    static float bladeVisualHeight() {
        return GrassConfig.bladeHeight;
    }

    static float bladeWidth() {
        return GrassConfig.bladeWidth;
    }

    static float heightVariation() {
        return GrassConfig.heightVariation;
    }

    static float styleVanilla() {
        return GrassConfig.grassStyle == GrassConfig.GrassStyle.SEGMENTED ? 1f : 0f;
    }

    static float trailOriginX() {
        return trailOriginX;
    }

    static float trailOriginZ() {
        return trailOriginZ;
    }

    static float trailInverseWorldSize() {
        return 1f / GrassTrailMap.WORLD_SIZE;
    }

    static float trailStrength() {
        return trailStrength;
    }
}
