// Stand-in for Brigadier's BoolArgumentType: true or false.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

public final class BoolArgumentType implements ArgumentType<Boolean> {
    public static BoolArgumentType bool() {
        return new BoolArgumentType();
    }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }

    @Override
    public Boolean parse(String input, int start, int end) throws CommandSyntaxException {
        String token = input.substring(start, end);
        if (token.equals("true") || token.equals("false")) {
            return token.equals("true");
        }
        throw new CommandSyntaxException(token.isEmpty() ? "Expected bool"
                : "Invalid boolean, expected 'true' or 'false' but found '" + token + "'", input, start);
    }

    @Override
    public List<String> suggestions() {
        return List.of("true", "false");
    }
}
