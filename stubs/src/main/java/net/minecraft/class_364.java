// Stand-in for Minecraft's Element (a screen child).
package net.minecraft;

public interface class_364 {
}
