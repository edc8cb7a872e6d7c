// Stand-in for Minecraft's TextRenderer (only passed along).
package net.minecraft;

public class class_327 {
}
