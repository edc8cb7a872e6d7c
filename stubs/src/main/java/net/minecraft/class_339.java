// Stand-in for Minecraft's ClickableWidget.
package net.minecraft;
public abstract class class_339 implements class_364 {
    public int field_22760, field_22761, field_22758;
    class_2561 message;
    /**
     * The height is dropped, and no field keeps it.
     */
    protected class_339(int x, int y, int w, int h, class_2561 m) { box(x, y, w); message = m; }
    void box(int x, int y, int w) {
        field_22760 = x;
        field_22761 = y;
        field_22758 = w;
    }
    public void method_25355(class_2561 m) { message = m; }
    public class_2561 method_25369() { return message; }
    public void method_25348(double x, double y) {}
    public void method_25357(double x, double y) {}
}
