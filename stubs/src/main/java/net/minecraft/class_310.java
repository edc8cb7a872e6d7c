// Stand-in for Minecraft's MinecraftClient: the world, the screen, the texture manager and the game renderer.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_757 field_1773 = new class_757();
    public final class_761 field_1769 = new class_761();
    private final class_1060 textureManager = new class_1060();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) {
            // A fixed 854 by 480 size; Minecraft uses the scaled window.
            screen.method_25423(this, 854, 480);
        }
    }

    public class_1060 method_1531() {
        return this.textureManager;
    }
}
