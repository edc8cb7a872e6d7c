// Stand-in for Minecraft's Registries: the block registry with the blocks the stand-in world uses (unknown ids give air).
package net.minecraft;

import java.util.*;

public final class class_7923 {
    private static final Map<class_2960, class_2248> BLOCKS = new LinkedHashMap<>();
    private static final Map<class_2248, class_2960> IDS = new HashMap<>();
    public static final class_7922<class_2248> field_41175 = new class_7922<>() {
        @Override
        public class_2960 method_10221(class_2248 block) {
            // An unregistered block gives null here; Minecraft's defaulted registry gives the air
            // id.
            return IDS.get(block);
        }

        @Override
        public class_2248 method_10223(class_2960 id) {
            return BLOCKS.getOrDefault(id, BLOCKS.get(class_2960.method_60656("air")));
        }

        @Override
        public boolean method_10250(class_2960 id) {
            return BLOCKS.containsKey(id);
        }

        @Override
        public Set<class_2960> method_10235() {
            return BLOCKS.keySet();
        }
    };

    static {
        for (String id : "air stone dirt grass_block short_grass fern oak_log poppy tall_grass large_fern".split(" ")) {
            class_2248 block = new class_2248(id.matches("tall_grass|large_fern"));
            BLOCKS.put(class_2960.method_60656(id), block);
            IDS.put(block, class_2960.method_60656(id));
        }
    }
}
