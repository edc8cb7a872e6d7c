// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.*;

public record IntegerArgumentType(int min, int max) implements ArgumentType<Integer> {
    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> c, String name) {
        return (int) c.args().get(name);
    }

    public Integer parse(String w) {
        int v;
        try {
            // Integer.parseInt accepts a leading plus sign, which Brigadier's integer reader
            // rejects.
            v = Integer.parseInt(w);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(w.isEmpty() ? "Expected integer" : "Invalid integer '" + w + "'");
        }
        if (v < this.min || v > this.max) {
            throw new IllegalArgumentException("Integer must not be "
                    + (v < this.min ? "less than " + this.min : "more than " + this.max) + ", found " + v);
        }
        return v;
    }
}
