// Stand-in for Brigadier's CommandDispatcher: parses lines against the registered tree, runs and completes them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private static final String UNKNOWN = "Unknown or incomplete command, see below for error";
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        this.roots.add(command);
    }

    public ParseResults<S> parse(String input, S source) {
        Map<String, Object> args = new HashMap<>();
        List<ArgumentBuilder<S, ?>> nodes = new ArrayList<>();
        List<ArgumentBuilder<S, ?>> children = this.roots;
        int cursor = 0;
        int lastStart = 0;
        int end = 0;
        CommandSyntaxException error = null;
        while (cursor < input.length()) {
            ArgumentBuilder<S, ?> match = null;
            int errors = 0;
            error = null;
            // Literals win over arguments that could also read the same word.
            for (ArgumentBuilder<S, ?> child : children.stream()
                    .sorted(Comparator.comparing(c -> !(c instanceof LiteralArgumentBuilder))).toList()) {
                try {
                    if (child.parse(input, cursor, child.end(input, cursor), args)) {
                        match = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    error = e;
                    errors++;
                }
            }
            if (match == null) {
                error = errors == 1 ? error : null;
                break;
            }
            error = null;
            nodes.add(match);
            lastStart = cursor;
            end = match.end(input, cursor);
            cursor = end;
            // A node is only followed into its children when a separator and at least one more
            // character come after it.
            if (end + 1 >= input.length()) {
                break;
            }
            cursor++;
            children = match.getArguments();
        }
        return new ParseResults<>(input, new CommandContext<>(source, args), nodes, lastStart, end, cursor, error);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        ParseResults<S> parse = this.parse(input, source);
        List<ArgumentBuilder<S, ?>> nodes = parse.nodes();
        if (parse.cursor() < input.length()) {
            if (parse.error() != null) {
                throw parse.error();
            }
            throw new CommandSyntaxException(nodes.isEmpty() ? UNKNOWN : "Incorrect argument for command", input, parse.cursor());
        }
        Command<S> command = nodes.isEmpty() ? null : nodes.get(nodes.size() - 1).getCommand();
        if (command == null) {
            throw new CommandSyntaxException(UNKNOWN, input, parse.cursor());
        }
        return command.run(parse.context());
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.input();
        List<ArgumentBuilder<S, ?>> nodes = parse.nodes();
        int n = nodes.size();
        // The cursor at the end of the last parsed word completes that word among its siblings;
        // past it, the children of the last node complete the next word.
        boolean inLast = n > 0 && parse.end() >= input.length();
        List<ArgumentBuilder<S, ?>> children = inLast ? (n > 1 ? nodes.get(n - 2).getArguments() : this.roots)
                : (n > 0 ? nodes.get(n - 1).getArguments() : this.roots);
        SuggestionsBuilder builder = new SuggestionsBuilder(input, inLast ? parse.lastStart() : n > 0 ? parse.end() + 1 : 0);
        for (ArgumentBuilder<S, ?> child : children) {
            child.suggest(parse.context(), builder);
        }
        return builder.buildFuture();
    }
}
