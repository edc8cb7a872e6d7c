// Stand-in for Minecraft's DrawContext; it prints the texts drawn.
package net.minecraft;
public record class_332(java.io.PrintStream out) {
    public void method_27534(class_327 r, class_2561 t, int x, int y, int c) { out.println(t.getString()); }
}
