// Stand-in for Minecraft's VertexConsumer.
package net.minecraft;
public interface class_4588 {
    class_4588 method_39415(int c);
    class_4588 method_22913(float u, float v);
    class_4588 method_60803(int l);
}
