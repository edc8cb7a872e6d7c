// Stand-in for Brigadier's IntegerArgumentType: a whole number within bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class IntegerArgumentType implements ArgumentType<Integer> {
    private final int min;
    private final int max;

    private IntegerArgumentType(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return context.getArgument(name, Integer.class);
    }

    @Override
    public Integer parse(String input, int start, int end) throws CommandSyntaxException {
        String token = input.substring(start, end);
        int value;
        try {
            value = Integer.parseInt(token);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException(token.isEmpty() ? "Expected integer" : "Invalid integer '" + token + "'", input, start);
        }
        if (value < this.min || value > this.max) {
            throw new CommandSyntaxException("Integer must not be " + (value < this.min ? "less than " + this.min : "more than " + this.max)
                    + ", found " + value, input, start);
        }
        return value;
    }
}
