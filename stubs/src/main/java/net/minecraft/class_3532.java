// Stand-in for Minecraft's MathHelper.
package net.minecraft;
public class class_3532 {
    public static int method_15340(int v, int lo, int hi) { return Math.min(Math.max(v, lo), hi); }
    public static double method_15350(double v, double lo, double hi) { return Math.min(Math.max(v, lo), hi); }
    /**
     * Exact cosine, not Minecraft's lookup table.
     */
    public static float method_15362(float v) { return (float) Math.cos(v); }
}
