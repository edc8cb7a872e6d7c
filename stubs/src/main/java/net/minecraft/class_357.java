// Stand-in for Minecraft's SliderWidget.
package net.minecraft;
public abstract class class_357 extends class_339 {
    public double field_22753;
    public class_357(int x, int y, int w, int h, class_2561 t, double v) { super(x, y, w, h, t); field_22753 = v; }
    protected abstract void method_25346();
    protected abstract void method_25344();
    public void method_25349(double x, double y, double dx, double dy) { method_25348(x, y); }
    public void method_25348(double x, double y) {
        double old = field_22753;
        field_22753 = class_3532.method_15350((x - field_22760 - 4) / (field_22758 - 8), 0, 1);
        if (old != field_22753) method_25344();
        method_25346();
    }
}
