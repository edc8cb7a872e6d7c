// Stand-in for Minecraft's BlockPos.
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
    public class_2338 method_10084() {
        return new class_2338(this.method_10263, this.method_10264 + 1, this.method_10260);
    }
}
