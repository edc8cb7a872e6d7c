// Stand-in for Minecraft's VertexConsumer.
package net.minecraft;
public interface class_4588 {
 class_4588 method_22912(float x, float y, float z);
 class_4588 method_1336(int r, int g, int b, int a);
 default class_4588 method_39415(int c) { return method_1336(c >> 16 & 255, c >> 8 & 255, c & 255, c >>> 24); }
 class_4588 method_22913(float u, float v);
 class_4588 method_60803(int light);
 class_4588 method_22914(float x, float y, float z);
}
