// Stand-in for Brigadier's ParseResults: how far a line got through the command tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

public record ParseResults<S>(String input, CommandContext<S> context, List<ArgumentBuilder<S, ?>> nodes,
                              int lastStart, int end, int cursor, CommandSyntaxException error) {
}
