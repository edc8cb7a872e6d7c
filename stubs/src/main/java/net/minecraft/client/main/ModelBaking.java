// Stand-in for the game's model baking: block-state and item models, the block atlas, model loading plugins.
package net.minecraft.client.main;

import java.nio.ByteBuffer;
import java.util.*;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.client.model.loading.v1.*;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.*;

public final class ModelBaking {
    private static final Map<String, Integer> CROSS_TINT = Map.of("short_grass", 0, "fern", 0, "tall_grass", 0, "large_fern", 0, "poppy", -1);
    private static final Map<class_1091, class_1087> MODELS = new LinkedHashMap<>();

    public static void bake() {
        List<class_2680> states = class_7923.field_41175.method_10235().stream().map(class_7923.field_41175::method_10223)
                .flatMap(block -> Stream.of(block.method_9564(), block.upperState())).filter(Objects::nonNull).toList();
        int grid = (int) Math.ceil(Math.sqrt(states.size())), size = grid * 16;
        int[] atlas = new int[size * size];
        for (int i = 0; i < states.size(); i++) {
            class_2680 state = states.get(i);
            class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
            Integer tint = CROSS_TINT.get(id.method_12832());
            int cx = i % grid * 16, cy = i / grid * 16;
            // corner k is at (k & 1, k >> 1 & 1, k >> 2 & 1); quads wind counter-clockwise seen from the front
            String corners = state.method_26215() ? "" : tint == null ? "046213750154267302314576" : "2057750264133146";
            float lo = tint == null ? 0 : 0.05f, hi = 1 - lo;
            List<class_777> quads = new ArrayList<>();
            for (int q = 0; q < corners.length(); q += 4) {
                ByteBuffer data = ByteBuffer.allocate(128);
                for (int v = 0; v < 4; v++) {
                    int k = corners.charAt(q + v) - '0';
                    data.putFloat((k & 1) == 0 ? lo : hi).putFloat(k >> 1 & 1).putFloat((k & 4) == 0 ? lo : hi).putInt(-1)
                            .putFloat(cx / (float) size + v / 2 * (16f / size)).putFloat(cy / (float) size + (v % 3 == 0 ? 0 : 16f / size)).putLong(0);
                }
                int[] ints = new int[32];
                data.flip().asIntBuffer().get(ints);
                quads.add(new class_777(ints, tint == null ? -1 : tint));
            }
            // blocks: opaque colour; plants: grey blades of seeded heights with clear gaps
            for (int t = 0; t < 256 && !quads.isEmpty(); t++) {
                int x = t % 16, y = t / 16;
                // Textures are made from the id's hash here, not read from resource packs.
                atlas[(cy + y) * size + cx + x] = tint == null ? 0xFF000000 | id.hashCode() : x % 3 == 1 && y >= (id.hashCode() >>> x & 7) ? 0xFF909090 : 0;
            }
            // Returns every quad for any face, null included, and ignores random; Minecraft's
            // baked models return only that face's quads.
            class_1087 model = (s, face, random) -> quads;
            MODELS.put(class_773.method_3340(state), model);
            if (!state.variant().equals("half=upper")) {
                MODELS.put(new class_1091(id, class_1091.field_52277), model);
            }
        }
        class_310.method_1551().method_1531().method_4616(class_1059.field_5275, class_1044.upload(size, size, atlas));
        Event<ModelModifier.AfterBake> afterBake = new Event<>();
        ModelLoadingPlugin.PLUGINS.forEach(plugin -> plugin.onInitializeModelLoader(() -> afterBake));
        for (ModelModifier.AfterBake listener : afterBake.listeners()) {
            MODELS.replaceAll((key, model) -> listener.modifyModelAfterBake(model, () -> key));
        }
    }

    public static String terrainQuadReport(class_638 world) {
        Map<String, Integer> counts = new TreeMap<>();
        for (class_2680 state : world.blockStates().values()) {
            class_1091 key = class_773.method_3340(state);
            if (CROSS_TINT.getOrDefault(key.comp_2875().method_12832(), -1) == 0) {
                counts.merge(key.comp_2875().toString(), MODELS.get(key).method_4707(state, null, class_5819.method_43047()).size(), Integer::sum);
            }
        }
        return "terrain quads: " + counts.toString().replace("=", " ").replaceAll("[{}]", "");
    }
}
