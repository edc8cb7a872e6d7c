// Stand-in for Minecraft's ModelIdentifier: a block (or item) id and a model variant.
package net.minecraft;

public final class class_1091 {
    public static final String field_52277 = "inventory";
    private final class_2960 id;
    private final String variant;

    public class_1091(class_2960 id, String variant) {
        this.id = id;
        this.variant = variant;
    }

    public class_2960 comp_2875() {
        return this.id;
    }

    public String method_4740() {
        return this.variant;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1091 other && other.id.equals(this.id) && other.variant.equals(this.variant);
    }

    @Override
    public int hashCode() {
        return 31 * this.id.hashCode() + this.variant.hashCode();
    }

    @Override
    public String toString() {
        return this.id + "#" + this.variant;
    }
}
