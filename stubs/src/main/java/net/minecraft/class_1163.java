// Stand-in for Minecraft's BiomeColors: the stand-in world is all plains.
package net.minecraft;

public final class class_1163 {
    public static int method_4962(class_1920 world, class_2338 pos) {
        return 0x91BD59;
    }
}
