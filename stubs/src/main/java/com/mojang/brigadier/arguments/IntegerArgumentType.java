// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.*;

public interface IntegerArgumentType {
    static ArgumentType<Integer> integer(int min, int max) {
        return new ArgumentType<>(w -> {
            int v;
            try {
                v = Integer.parseInt(w);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(w.isEmpty() ? "Expected integer" : "Invalid integer '" + w + "'");
            }
            if (v < min || v > max) {
                throw new IllegalArgumentException("Integer must not be "
                        + (v < min ? "less than " + min : "more than " + max) + ", found " + v);
            }
            return v;
        }, false);
    }

    static int getInteger(CommandContext<?> c, String name) {
        return c.getArgument(name, Integer.class);
    }
}
