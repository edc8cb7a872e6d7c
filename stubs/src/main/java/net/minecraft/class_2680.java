// Stand-in for Minecraft's BlockState: a block and its property string (as in block-state model ids).
package net.minecraft;

public final class class_2680 {
    private final class_2248 block;
    private final String variant;

    class_2680(class_2248 block, String variant) {
        this.block = block;
        this.variant = variant;
    }

    public class_2248 method_26204() {
        return this.block;
    }

    public boolean method_27852(class_2248 block) {
        return this.block == block;
    }

    /**
     * True only for a path of exactly "air", while Minecraft also counts cave_air and void_air as
     * air.
     */
    public boolean method_26215() {
        return class_7923.field_41175.method_10221(this.block).method_12832().equals("air");
    }

    public String variant() {
        return this.variant;
    }

    @Override
    public String toString() {
        return class_7923.field_41175.method_10221(this.block) + (this.variant.isEmpty() ? "" : "[" + this.variant + "]");
    }
}
