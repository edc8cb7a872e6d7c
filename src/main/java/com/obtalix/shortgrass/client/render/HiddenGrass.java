package com.obtalix.shortgrass.client.render;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1087;
import net.minecraft.class_1091;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_773;

/**
 * Which plant models the terrain stops drawing, and the vanilla models they replaced, so the grass
 * pass can still draw a plant from its original geometry.
 */
public final class HiddenGrass {
    // Model ids carry the block id, so matching the block is enough to cover every state variant.
    private static final Set<class_2960> HIDEABLE_BLOCKS = Set.of(
            class_2960.method_60656("short_grass"),
            class_2960.method_60656("tall_grass"),
            class_2960.method_60656("fern"),
            class_2960.method_60656("large_fern"));
    // Baking runs on a worker thread while the render thread may still read.
    private static final Map<class_1091, class_1087> ORIGINAL_MODELS = new ConcurrentHashMap<>();

    private HiddenGrass() {
    }

    /**
     * Without a clear, entries from an earlier bake stay and originalModel keeps returning them.
     */
    public static void clearOriginalModels() {
        ORIGINAL_MODELS.clear();
    }

    public static boolean canBeHidden(class_1091 id) {
        // The inventory variant is the item model, which the grass pass never draws.
        return HIDEABLE_BLOCKS.contains(id.comp_2875()) && !class_1091.field_52277.equals(id.method_4740());
    }

    /**
     * One entry per model id; remembering the same id again replaces the earlier model.
     */
    public static void rememberOriginalModel(class_1091 id, class_1087 model) {
        ORIGINAL_MODELS.put(id, model);
    }

    /** Returns the vanilla model behind the state's hidden model, or null when it was not hidden. */
    public static class_1087 originalModel(class_2680 state) {
        // Looks up by the state's model id, the same kind of key rememberOriginalModel stores
        // under.
        return ORIGINAL_MODELS.get(class_773.method_3340(state));
    }
}
