// Stand-in for Brigadier's BoolArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.*;

public class BoolArgumentType implements ArgumentType<Boolean> {
    public static BoolArgumentType bool() {
        return new BoolArgumentType();
    }

    public static boolean getBool(CommandContext<?> c, String name) {
        return (boolean) c.args().get(name);
    }

    public Boolean parse(String w) {
        if (!w.matches("true|false")) {
            throw new IllegalArgumentException(w.isEmpty() ? "Expected bool"
                    : "Invalid boolean, expected 'true' or 'false' but found '" + w + "'");
        }
        return w.equals("true");
    }
}
