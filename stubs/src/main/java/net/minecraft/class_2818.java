// Stand-in for Minecraft's WorldChunk: the loaded column's coordinates.
package net.minecraft;

public record class_2818(int x, int z) {
}
