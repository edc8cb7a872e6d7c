// Stand-in for Minecraft's ClientWorld: a small flat world of blocks, sky light, time and entities.
package net.minecraft;

import java.util.*;

public class class_638 implements class_1920 {
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, Integer> skyLight = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final class_631 chunkManager = new class_631(this);
    private long time;

    public class_638() {
        for (int chunk = 0; chunk < 16; chunk++) {
            this.blocks.putAll(generateChunk(chunk & 3, chunk >> 2));
        }
    }

    public static Map<class_2338, class_2680> generateChunk(int cx, int cz) {
        Map<class_2338, class_2680> chunk = new HashMap<>();
        for (int i = 0; i < 256; i++) {
            int x = cx * 16 + (i & 15);
            int z = cz * 16 + (i >> 4);
            chunk.put(new class_2338(x, 0, z), block("stone").method_9564());
            chunk.put(new class_2338(x, 1, z), block("dirt").method_9564());
            chunk.put(new class_2338(x, 2, z), block("grass_block").method_9564());
            int roll = Math.floorMod(x * 73856093 ^ z * 19349663, 100);
            class_2248 plant = roll < 40 ? block(roll < 25 ? "short_grass" : roll < 31 ? "tall_grass" : roll < 37 ? "fern" : "large_fern") : null;
            if (plant != null) {
                chunk.put(new class_2338(x, 3, z), plant.method_9564());
                if (plant.upperState() != null) {
                    chunk.put(new class_2338(x, 4, z), plant.upperState());
                }
            }
        }
        return chunk;
    }

    private static class_2248 block(String path) {
        return class_7923.field_41175.method_10223(class_2960.method_60656(path));
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return this.blocks.getOrDefault(pos, block("air").method_9564());
    }

    @Override
    public int method_8314(class_1944 type, class_2338 pos) {
        // Block light is always 0 here and sky light defaults to 15 from y 3 up; nothing
        // propagates as in Minecraft.
        return type == class_1944.field_9282 ? 0 : this.skyLight.getOrDefault(pos, pos.method_10264() >= 3 ? 15 : 0);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        class_2680 old = this.method_8320(pos);
        this.blocks.put(pos, state);
        this.blocks.values().removeIf(class_2680::method_26215);
        this.method_8413(pos, old, state, 3);
        // Always true here, even when the state is unchanged, unlike Minecraft.
        return true;
    }

    /**
     * Empty here; Minecraft tells the world renderer to rebuild the section.
     */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    public boolean method_8393(int chunkX, int chunkZ) {
        return chunkX >= 0 && chunkZ >= 0 && chunkX < 4 && chunkZ < 4;
    }

    public int method_31607() {
        return 0;
    }

    public int method_31600() {
        return 32;
    }

    public long method_8510() {
        return this.time;
    }

    public long method_8532() {
        // Same counter as method_8510 here; Minecraft tracks time of day separately.
        return this.time;
    }

    public Iterable<class_1297> method_18112() {
        return this.entities;
    }

    public class_631 chunkManager() {
        return this.chunkManager;
    }

    public Map<class_2338, class_2680> blockStates() {
        return this.blocks;
    }

    public void addEntity(class_1297 entity) {
        this.entities.add(entity);
    }

    public void setSkyLight(class_2338 pos, int level) {
        this.skyLight.put(pos, level);
    }

    public void addTime(long ticks) {
        this.time += ticks;
    }
}
