// Stand-in for Minecraft's BakedQuad: 4 vertices of 8 ints in BLOCK layout and a tint index.
package net.minecraft;

public class class_777 {
    private final int[] vertexData;
    private final int colorIndex;

    public class_777(int[] vertexData, int colorIndex) {
        this.vertexData = vertexData;
        this.colorIndex = colorIndex;
    }

    public int[] method_3357() {
        return this.vertexData;
    }

    public int method_3359() {
        return this.colorIndex;
    }

    public boolean method_3360() {
        return this.colorIndex != -1;
    }
}
