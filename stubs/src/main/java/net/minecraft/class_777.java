// Stand-in for Minecraft's BakedQuad: 4 vertices of 8 ints in BLOCK layout and a tint index.
package net.minecraft;

public record class_777(int[] method_3357, int tint) {
    public boolean method_3360() {
        return this.tint != -1;
    }
}
