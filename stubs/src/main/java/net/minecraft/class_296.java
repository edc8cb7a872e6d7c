// Stand-in for Minecraft's VertexFormatElement.
package net.minecraft;
public record class_296(String name, int size) {
    public static final class_296 field_52107 = new class_296("Position", 12), field_52108 = new class_296("Color", 4),
            field_52109 = new class_296("UV0", 8), field_52112 = new class_296("UV2", 4), field_52113 = new class_296("Normal", 3);
}
