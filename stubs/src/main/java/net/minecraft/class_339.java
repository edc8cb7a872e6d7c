// Stand-in for Minecraft's ClickableWidget: a box with a message.
package net.minecraft;

public abstract class class_339 implements class_364 {
    public int field_22760, field_22761, field_22758, field_22759;
    private class_2561 message;

    protected class_339(int x, int y, int w, int h, class_2561 message) {
        this.field_22760 = x; this.field_22761 = y; this.field_22758 = w; this.field_22759 = h; this.message = message;
    }

    public void method_25355(class_2561 message) { this.message = message; }
    public class_2561 method_25369() { return this.message; }
    public void method_25348(double x, double y) {}
    public void method_25349(double x, double y, double dx, double dy) {}
    public void method_25357(double x, double y) {}
}
