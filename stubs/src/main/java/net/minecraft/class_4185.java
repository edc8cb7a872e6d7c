// Stand-in for Minecraft's ButtonWidget: a click runs its action.
package net.minecraft;

public class class_4185 extends class_339 {
    private final class_4241 action;

    class_4185(class_2561 message, class_4241 action) { super(0, 0, 150, 20, message); this.action = action; }

    public static class_7840 method_46430(class_2561 message, class_4241 action) { return new class_7840(new class_4185(message, action)); }
    @Override public void method_25348(double x, double y) { this.action.onPress(this); }

    public interface class_4241 { void onPress(class_4185 button); }

    public record class_7840(class_4185 b) {
        public class_7840 method_46434(int x, int y, int w, int h) { b.field_22760 = x; b.field_22761 = y; b.field_22758 = w; b.field_22759 = h; return this; }
        public class_4185 method_46431() { return b; }
    }
}
