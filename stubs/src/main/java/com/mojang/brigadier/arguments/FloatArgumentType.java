// Stand-in for Brigadier's FloatArgumentType: a plain decimal number.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class FloatArgumentType implements ArgumentType<Float> {
    public static FloatArgumentType floatArg() {
        return new FloatArgumentType();
    }

    public static float getFloat(CommandContext<?> context, String name) {
        return context.getArgument(name, Float.class);
    }

    @Override
    public Float parse(String input, int start, int end) throws CommandSyntaxException {
        String token = input.substring(start, end);
        // Only digits, one point and a sign, so NaN, Infinity and exponents are refused.
        if (!token.matches("-?(\\d+\\.?\\d*|\\.\\d+)")) {
            throw new CommandSyntaxException(token.isEmpty() ? "Expected float" : "Invalid float '" + token + "'", input, start);
        }
        return Float.parseFloat(token);
    }
}
