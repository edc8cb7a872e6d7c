// Stand-in for Brigadier's LiteralArgumentBuilder: a node matched by one fixed word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Map;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    @Override
    public boolean parse(String input, int start, int end, Map<String, Object> args) {
        return input.substring(start, end).equals(this.literal);
    }

    @Override
    public void suggest(CommandContext<S> context, SuggestionsBuilder builder) {
        if (this.literal.toLowerCase().startsWith(builder.getRemainingLowerCase())) {
            builder.suggest(this.literal);
        }
    }
}
