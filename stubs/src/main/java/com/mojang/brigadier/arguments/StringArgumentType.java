// Stand-in for Brigadier's StringArgumentType: the greedy form, which takes the rest of the line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType greedyString() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    @Override
    public String parse(String input, int start, int end) {
        return input.substring(start, end);
    }

    @Override
    public boolean greedy() {
        return true;
    }
}
