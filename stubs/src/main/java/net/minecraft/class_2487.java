// Stand-in for Minecraft's NbtCompound (a chunk packet's heightmaps; unused by the stand-in world).
package net.minecraft;

public final class class_2487 {
}
