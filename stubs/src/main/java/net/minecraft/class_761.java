// Stand-in for Minecraft's WorldRenderer: packs light for the lightmap and caches the terrain it meshed.
package net.minecraft;

import net.minecraft.client.main.ModelBaking;

public final class class_761 {
    private String terrain;

    /**
     * Block luminance is ignored here, unlike the game.
     */
    public static int method_23794(class_1920 world, class_2338 pos) {
        return world.method_8314(class_1944.field_9284, pos) << 20 | world.method_8314(class_1944.field_9282, pos) << 4;
    }

    public void method_3279() {
        this.terrain = null;
    }

    public String terrain(class_638 world) {
        if (this.terrain == null) {
            this.terrain = ModelBaking.terrainQuadReport(world);
        }
        return this.terrain;
    }
}
