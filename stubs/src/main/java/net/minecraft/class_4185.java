// Stand-in for Minecraft's ButtonWidget.
package net.minecraft;
public class class_4185 extends class_339 {
    class_4241 action;
    class_4185(class_2561 m, class_4241 a) { super(0, 0, 150, 20, m); action = a; }
    public static class_7840 method_46430(class_2561 m, class_4241 a) { return new class_7840(new class_4185(m, a)); }
    public void method_25348(double x, double y) { action.onPress(this); }
    public interface class_4241 { void onPress(class_4185 b); }
    public record class_7840(class_4185 b) {
        /**
         * h is ignored here, unlike the real builder.
         */
        public class_7840 method_46434(int x, int y, int w, int h) { b.box(x, y, w); return this; }
        public class_4185 method_46431() { return b; }
    }
}
