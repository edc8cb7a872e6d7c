// Stand-in for Minecraft's ChunkSectionPos: a 16x16x16 section's coordinates.
package net.minecraft;

public final class class_4076 {
    private final int x;
    private final int y;
    private final int z;

    private class_4076(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static class_4076 method_18676(int x, int y, int z) {
        return new class_4076(x, y, z);
    }

    public static class_4076 method_18682(class_2338 pos) {
        return new class_4076(pos.method_10263() >> 4, pos.method_10264() >> 4, pos.method_10260() >> 4);
    }

    public int method_18674() {
        return this.x;
    }

    public int method_18683() {
        return this.y;
    }

    public int method_18687() {
        return this.z;
    }
}
