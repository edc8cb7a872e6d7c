// Stand-in for Minecraft's Screen.
package net.minecraft;
import java.util.*;
public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793 = new class_327();
    protected int field_22789, field_22790;
    List<class_339> children = new ArrayList<>();
    protected class_437(class_2561 t) { field_22785 = t; }
    public void method_25423(class_310 c, int w, int h) {
        field_22787 = c;
        field_22789 = w;
        field_22790 = h;
        children.clear();
        method_25426();
    }
    protected void method_25426() {}
    protected <T extends class_364> T method_37063(T c) { children.add((class_339) c); return c; }
    public List<class_339> method_25396() { return children; }
    /**
     * Draws nothing here; the real method renders the screen's widgets.
     */
    public void method_25394(class_332 c, int x, int y, float d) {}
    public void method_25419() { field_22787.method_1507(null); }
}
