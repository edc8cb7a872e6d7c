// Stand-in for Minecraft's ClientChunkManager: loads chunk columns from packets into the client world.
package net.minecraft;

import java.util.function.Consumer;

public class class_631 {
    final class_638 field_16525;

    public class_631(class_638 world) {
        this.field_16525 = world;
    }

    public void method_12247(class_1944 type, class_4076 pos) {
        // The stand-in keeps no light-dependent meshes.
    }

    /**
     * The nbt and consumer arguments are ignored here.
     */
    public class_2818 method_16020(int x, int z, class_2540 buf, class_2487 nbt, Consumer<?> consumer) {
        this.field_16525.blockStates().keySet().removeIf(pos -> pos.method_10263() >> 4 == x && pos.method_10260() >> 4 == z);
        this.field_16525.blockStates().putAll(buf.blocks());
        return new class_2818(x, z);
    }
}
