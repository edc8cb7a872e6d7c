// Stand-in for Brigadier's BoolArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.*;

public interface BoolArgumentType {
    static ArgumentType<Boolean> bool() {
        return new ArgumentType<>(w -> {
            if (!w.matches("true|false")) {
                throw new IllegalArgumentException(w.isEmpty() ? "Expected bool"
                        : "Invalid boolean, expected 'true' or 'false' but found '" + w + "'");
            }
            return w.equals("true");
        }, false, "true", "false");
    }

    static boolean getBool(CommandContext<?> c, String name) {
        return c.getArgument(name, Boolean.class);
    }
}
