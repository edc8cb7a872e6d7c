// Stand-in for Minecraft's Registries: the block registry with the blocks the stand-in world uses.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_2248> field_41175 = new class_7922<>(class_2960.method_60656("air"));

    static {
        for (String id : new String[] {"air", "stone", "dirt", "grass_block", "short_grass", "fern", "oak_log", "poppy"}) {
            field_41175.register(class_2960.method_60656(id), new class_2248(false));
        }
        for (String id : new String[] {"tall_grass", "large_fern"}) {
            field_41175.register(class_2960.method_60656(id), new class_2248(true));
        }
    }

    private class_7923() {
    }
}
