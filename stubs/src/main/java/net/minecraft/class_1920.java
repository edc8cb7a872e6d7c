// Stand-in for Minecraft's BlockRenderView: what block rendering reads of a world.
package net.minecraft;

public interface class_1920 {
    class_2680 method_8320(class_2338 pos);

    int method_8314(class_1944 type, class_2338 pos);
}
