// Stand-in for Minecraft's ChunkSectionPos: a 16x16x16 section's coordinates.
package net.minecraft;

public record class_4076(int method_18674, int method_18683, int method_18687) {
    public static class_4076 method_18682(class_2338 pos) {
        return new class_4076(pos.method_10263() >> 4, pos.method_10264() >> 4, pos.method_10260() >> 4);
    }
}
