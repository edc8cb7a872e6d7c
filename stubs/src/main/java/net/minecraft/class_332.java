// Stand-in for Minecraft's DrawContext: records the texts drawn.
package net.minecraft;

public class class_332 {
    public final java.util.List<String> drawn = new java.util.ArrayList<>();

    public void method_27534(class_327 r, class_2561 text, int x, int y, int color) { this.drawn.add(text.getString()); }
}
