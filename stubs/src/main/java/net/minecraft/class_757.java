// Stand-in for Minecraft's GameRenderer.
package net.minecraft;
public class class_757 {
    static class_5944 cutout;
    class_765 lightmap = new class_765();
    public class_765 method_22974() { return lightmap; }
    public static class_5944 method_34497() {
        // Built lazily on first call here.
        return cutout != null ? cutout : (cutout = new class_5944(class_2960.method_60656("rendertype_cutout"), class_290.field_1590));
    }
}
