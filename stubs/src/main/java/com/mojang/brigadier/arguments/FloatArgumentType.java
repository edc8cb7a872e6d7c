// Stand-in for Brigadier's FloatArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.*;

public interface FloatArgumentType {
    static ArgumentType<Float> floatArg() {
        // parseFloat alone would also take NaN, Infinity and exponents.
        return new ArgumentType<>(w -> {
            if (!w.matches("-?(\\d+\\.?\\d*|\\.\\d+)")) {
                throw new IllegalArgumentException(w.isEmpty() ? "Expected float" : "Invalid float '" + w + "'");
            }
            return Float.parseFloat(w);
        }, false);
    }

    static float getFloat(CommandContext<?> c, String name) {
        return c.getArgument(name, Float.class);
    }
}
