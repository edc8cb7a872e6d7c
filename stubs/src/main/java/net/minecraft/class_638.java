// Stand-in for Minecraft's ClientWorld: a small flat world of blocks, sky light, time and entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_638 implements class_1920 {
    public static final int SIZE = 64;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, Integer> skyLight = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    private final class_631 chunkManager = new class_631(this);
    private long time;

    public class_638() {
        for (int cx = 0; cx < SIZE / 16; cx++) {
            for (int cz = 0; cz < SIZE / 16; cz++) {
                this.blocks.putAll(generateChunk(cx, cz));
            }
        }
    }

    /** The flat terrain of one chunk: stone, dirt, grass and a deterministic scatter of plants. */
    public static Map<class_2338, class_2680> generateChunk(int cx, int cz) {
        Map<class_2338, class_2680> chunk = new HashMap<>();
        for (int x = cx * 16; x < cx * 16 + 16; x++) {
            for (int z = cz * 16; z < cz * 16 + 16; z++) {
                chunk.put(new class_2338(x, 0, z), block("stone").method_9564());
                chunk.put(new class_2338(x, 1, z), block("dirt").method_9564());
                chunk.put(new class_2338(x, 2, z), block("grass_block").method_9564());
                int roll = Math.floorMod((x * 73856093) ^ (z * 19349663), 100);
                String plant = roll < 25 ? "short_grass" : roll < 31 ? "tall_grass" : roll < 37 ? "fern" : roll < 40 ? "large_fern" : null;
                if (plant != null) {
                    class_2248 b = block(plant);
                    chunk.put(new class_2338(x, 3, z), b.method_9564());
                    if (b.upperState() != null) {
                        chunk.put(new class_2338(x, 4, z), b.upperState());
                    }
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
        class_2680 state = this.blocks.get(pos);
        return state != null ? state : block("air").method_9564();
    }

    @Override
    public int method_8314(class_1944 type, class_2338 pos) {
        if (type == class_1944.field_9282) {
            return 0;
        }
        Integer level = this.skyLight.get(pos);
        return level != null ? level : pos.method_10264() >= 3 ? 15 : 0;
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        class_2680 old = this.method_8320(pos);
        if (state.method_26215()) {
            this.blocks.remove(pos);
        } else {
            this.blocks.put(pos, state);
        }
        this.method_8413(pos, old, state, 3);
        return true;
    }

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    public boolean method_8393(int chunkX, int chunkZ) {
        return chunkX >= 0 && chunkZ >= 0 && chunkX < SIZE / 16 && chunkZ < SIZE / 16;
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

    public int grassColor(class_2338 pos) {
        return 0x91BD59;
    }
}
