// Stand-in for Minecraft's Random: only handed to getQuads, which the stand-in models ignore.
package net.minecraft;

public interface class_5819 {
    static class_5819 method_43047() {
        return new class_5819() { };
    }
}
