// Stand-in for Minecraft's ModelIdentifier: a block (or item) id and a model variant.
package net.minecraft;

public record class_1091(class_2960 comp_2875, String method_4740) {
    public static final String field_52277 = "inventory";
}
