// Stand-in for Minecraft's Screen: a title, a size and the widgets added in init.
package net.minecraft;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793 = new class_327();
    protected int field_22789, field_22790;
    private final java.util.List<class_364> children = new java.util.ArrayList<>();

    protected class_437(class_2561 title) { this.field_22785 = title; }

    public final void method_25423(class_310 client, int w, int h) {
        this.field_22787 = client; this.field_22789 = w; this.field_22790 = h;
        this.children.clear();
        this.method_25426();
    }

    protected void method_25426() {}
    protected <T extends class_364> T method_37063(T child) { this.children.add(child); return child; }
    public java.util.List<class_364> method_25396() { return this.children; }
    public void method_25394(class_332 c, int mx, int my, float d) {}
    public void method_25419() { this.field_22787.method_1507(null); }
}
