package com.obtalix.shortgrass.client.render;

import net.minecraft.class_5944;

/**
 * Holds the two core shader programs that the game hands over when it loads them; both stay null
 * until then, and the render pass draws nothing without them.
 */
public final class GrassRenderType {
    private static class_5944 grassShader;
    private static class_5944 plantShader;

    private GrassRenderType() {
    }

    /**
     * The render pass draws nothing while either program is null.
     */
    public static void setGrassShader(class_5944 shader) {
        grassShader = shader;
    }

    public static void setPlantShader(class_5944 shader) {
        plantShader = shader;
    }

    static class_5944 grassShader() {
        return grassShader;
    }

    static class_5944 plantShader() {
        return plantShader;
    }
}
