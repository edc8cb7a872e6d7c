// Stand-in for Minecraft's SliderWidget: a 0..1 value that follows the mouse.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int w, int h, class_2561 text, double value) { super(x, y, w, h, text); this.field_22753 = value; }

    protected abstract void method_25346();
    protected abstract void method_25344();
    public double value() { return this.field_22753; }
    @Override public void method_25349(double x, double y, double dx, double dy) { this.method_25348(x, y); }

    @Override public void method_25348(double x, double y) {
        double old = this.field_22753;
        this.field_22753 = class_3532.method_15350((x - this.field_22760 - 4) / (this.field_22758 - 8), 0, 1);
        if (old != this.field_22753) this.method_25344();
        this.method_25346();
    }
}
