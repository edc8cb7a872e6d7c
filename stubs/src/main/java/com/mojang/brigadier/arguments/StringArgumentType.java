// Stand-in for Brigadier's StringArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.*;

public interface StringArgumentType {
    static ArgumentType<String> greedyString() {
        return new ArgumentType<>(w -> w, true);
    }

    static String getString(CommandContext<?> c, String name) {
        return c.getArgument(name, String.class);
    }
}
