// Stand-in for Minecraft's Text: a plain string, translated from a small built-in table.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(key.equals("gui.done") ? "Done" : key);
    }

    static class_5250 method_43473() {
        return new class_5250("");
    }
}
