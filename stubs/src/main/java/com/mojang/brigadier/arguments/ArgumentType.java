// Stand-in for Brigadier's ArgumentType: reads one argument from a line.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

public interface ArgumentType<T> {
    T parse(String input, int start, int end) throws CommandSyntaxException;

    default boolean greedy() {
        return false;
    }

    default List<String> suggestions() {
        return List.of();
    }
}
