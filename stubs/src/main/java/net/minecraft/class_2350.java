// Stand-in for Minecraft's Direction (only used as a parameter type).
package net.minecraft;

public enum class_2350 {
}
