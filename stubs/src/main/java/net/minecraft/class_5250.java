// Stand-in for Minecraft's MutableText.
package net.minecraft;

public final class class_5250 implements class_2561 {
    private final String text;

    class_5250(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return this.text;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
