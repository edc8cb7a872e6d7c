// Stand-in for Brigadier's FloatArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.*;

public class FloatArgumentType implements ArgumentType<Float> {
    public static FloatArgumentType floatArg() {
        return new FloatArgumentType();
    }

    public static float getFloat(CommandContext<?> c, String name) {
        return (float) c.args().get(name);
    }

    public Float parse(String w) {
        if (!w.matches("-?(\\d+\\.?\\d*|\\.\\d+)")) {
            throw new IllegalArgumentException(w.isEmpty() ? "Expected float" : "Invalid float '" + w + "'");
        }
        return Float.parseFloat(w);
    }
}
