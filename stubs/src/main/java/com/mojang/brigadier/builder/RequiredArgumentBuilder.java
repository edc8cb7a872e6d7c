// Stand-in for Brigadier's RequiredArgumentBuilder: a named, typed argument node.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Map;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;
    private SuggestionProvider<S> provider;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        this.provider = provider;
        return this;
    }

    @Override
    public int end(String input, int start) {
        return this.type.greedy() ? input.length() : super.end(input, start);
    }

    @Override
    public boolean parse(String input, int start, int end, Map<String, Object> args) throws CommandSyntaxException {
        args.put(this.name, this.type.parse(input, start, end));
        return true;
    }

    @Override
    public void suggest(CommandContext<S> context, SuggestionsBuilder builder) {
        if (this.provider != null) {
            this.provider.getSuggestions(context, builder);
            return;
        }
        for (String example : this.type.suggestions()) {
            if (example.startsWith(builder.getRemainingLowerCase())) {
                builder.suggest(example);
            }
        }
    }
}
