// Stand-in for the game's model baking: block-state and item models, the block atlas, model loading plugins.
package net.minecraft.client.main;

import java.nio.ByteBuffer;
import java.util.*;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelModifier;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.*;
import org.lwjgl.BufferUtils;

import static org.lwjgl.opengl.GL11C.*;

public final class ModelBaking {
    private static final Map<String, Integer> CROSS_TINT = Map.of("short_grass", 0, "fern", 0, "tall_grass", 0, "large_fern", 0, "poppy", -1);
    private static final Map<class_1091, class_1087> MODELS = new HashMap<>();

    private ModelBaking() {
    }

    public static void bake() {
        List<class_2680> states = new ArrayList<>();
        for (class_2960 id : class_7923.field_41175.method_10235()) {
            class_2248 block = class_7923.field_41175.method_10223(id);
            states.add(block.method_9564());
            if (block.upperState() != null) {
                states.add(block.upperState());
            }
        }
        int grid = (int) Math.ceil(Math.sqrt(states.size())), size = grid * 16;
        ByteBuffer atlas = BufferUtils.createByteBuffer(size * size * 4);
        Map<class_1091, class_1087> baked = new LinkedHashMap<>();
        for (int i = 0; i < states.size(); i++) {
            class_2680 state = states.get(i);
            class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
            Integer tint = CROSS_TINT.get(id.method_12832());
            boolean upper = state.variant().equals("half=upper"), air = state.method_26215();
            int span = state.method_26204().upperState() != null ? 32 : 16, cx = i % grid * 16, cy = i / grid * 16;
            for (int p = 0; p < 256 && !air; p++) {
                // native-order ABGR ints land as RGBA bytes
                atlas.putInt(((cy + p / 16) * size + cx + p % 16) * 4, texel(id.hashCode(), tint, span, 15 - p / 16 + (upper ? 16 : 0), p % 16));
            }
            List<class_777> quads = new ArrayList<>();
            for (int q = 0; q < (air ? 0 : tint != null ? 4 : 6); q++) {
                float[] pos = new float[12];
                if (tint != null) {
                    float[] p = q < 2 ? new float[] {0.05f, 0.05f, 0.95f, 0.95f} : new float[] {0.05f, 0.95f, 0.95f, 0.05f};
                    int s = q % 2 * 2;
                    pos = new float[] {p[s], 1, p[s + 1], p[s], 0, p[s + 1], p[2 - s], 0, p[3 - s], p[2 - s], 1, p[3 - s]};
                } else {
                    // flipped on the positive side so each face winds counter-clockwise seen from outside
                    int[] t = q % 2 == 0 ? new int[] {0, 0, 0, 1, 1, 1, 1, 0} : new int[] {0, 0, 1, 0, 1, 1, 0, 1};
                    for (int v = 0; v < 4; v++) {
                        pos[v * 3 + q / 2] = q % 2;
                        pos[v * 3 + (q / 2 + 1) % 3] = t[v * 2];
                        pos[v * 3 + (q / 2 + 2) % 3] = t[v * 2 + 1];
                    }
                }
                quads.add(quad(pos, cx / (float) size, cy / (float) size, 16f / size, tint == null ? -1 : tint));
            }
            class_1087 model = (s, face, random) -> quads;
            baked.put(class_773.method_3340(state), model);
            if (!upper) {
                baked.put(new class_1091(id, class_1091.field_52277), model);
            }
        }
        int glId = glGenTextures();
        glBindTexture(GL_TEXTURE_2D, glId);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST);
        glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA8, size, size, 0, GL_RGBA, GL_UNSIGNED_BYTE, atlas);
        class_310.method_1551().method_1531().method_4616(class_1059.field_5275, new class_1044(glId));
        Event<ModelModifier.AfterBake> afterBake = new Event<>();
        ModelLoadingPlugin.PLUGINS.forEach(plugin -> plugin.onInitializeModelLoader(() -> afterBake));
        MODELS.clear();
        baked.forEach((id, model) -> {
            for (ModelModifier.AfterBake listener : afterBake.listeners()) {
                model = listener.modifyModelAfterBake(model, () -> id);
            }
            MODELS.put(id, model);
        });
    }

    public static class_1087 model(class_2680 state) {
        return MODELS.get(class_773.method_3340(state));
    }

    public static String terrainQuadReport(class_638 world) {
        Map<String, Integer> counts = new TreeMap<>();
        for (class_2680 state : world.blockStates().values()) {
            class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
            if (CROSS_TINT.getOrDefault(id.method_12832(), -1) == 0) {
                counts.merge(id.toString(), model(state).method_4707(state, null, class_5819.method_43047()).size(), Integer::sum);
            }
        }
        StringJoiner line = new StringJoiner(", ", "terrain quads: ", "");
        counts.forEach((id, n) -> line.add(id + " " + n));
        return line.toString();
    }

    private static class_777 quad(float[] p, float u0, float v0, float cell, int tint) {
        float ax = p[3] - p[0], ay = p[4] - p[1], az = p[5] - p[2], bx = p[6] - p[3], by = p[7] - p[4], bz = p[8] - p[5];
        float[] n = {ay * bz - az * by, az * bx - ax * bz, ax * by - ay * bx};
        float len = (float) Math.sqrt(n[0] * n[0] + n[1] * n[1] + n[2] * n[2]);
        int[] data = new int[32];
        for (int v = 0; v < 4; v++) {
            for (int k = 0; k < 3; k++) {
                data[v * 8 + k] = Float.floatToRawIntBits(p[v * 3 + k]);
                data[v * 8 + 7] |= (Math.round(n[k] / len * 127) & 255) << k * 8;
            }
            data[v * 8 + 3] = -1;
            data[v * 8 + 4] = Float.floatToRawIntBits(u0 + (v / 2) * cell);
            data[v * 8 + 5] = Float.floatToRawIntBits(v0 + (v % 3 == 0 ? 0 : cell));
        }
        return new class_777(data, tint);
    }

    // blocks: noisy colour; plants: grey (tinted) tapering blades, clear between; poppy: red flower on a stem
    private static int texel(int seed, Integer tint, int span, int h, int x) {
        int noise = (seed * 0x9E3779B1 + h * 0x85EBCA6B + x * 0xC2B2AE35) * 0x2C1B3C6D >>> 27;
        if (tint == null) {
            return 0xFF000000 | (seed & 0x7F7F7F) + noise * 0x010101;
        } else if (tint < 0) {
            float dx = x - 7.5f, dy = h - 11.5f;
            return dx * dx + dy * dy < 9 ? 0xFF1818C0 : (x == 7 || x == 8) && h < 11 ? 0xFF1F7F2F : 0;
        }
        for (int b = 0; b < 5; b++) {
            int cx = 1 + b * 3 + (seed >> b & 1), height = span / 2 + (seed >>> b * 3 & 7) * span / 16;
            if (h < height && Math.abs(x - cx) * height < (height - h) * 2) {
                return 0xFF000000 | (0x70 + h * 0x60 / span) * 0x010101;
            }
        }
        return 0;
    }
}
