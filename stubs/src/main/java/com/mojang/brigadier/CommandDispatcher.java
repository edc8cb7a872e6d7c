// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.*;
import java.util.*;
import java.util.concurrent.*;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S, ?> root = new LiteralArgumentBuilder<>("");

    /**
     * Returns a new empty node rather than the registered one, unlike Brigadier, whose register
     * returns the node it built.
     */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> c) {
        this.root.then(c);
        return new LiteralCommandNode<>();
    }

    public ParseResults<S> parse(String in, S source) {
        var args = new HashMap<String, Object>();
        var node = this.root;
        var completing = node;
        int n = in.length();
        int at = 0;
        int from = 0;
        CommandSyntaxException error = null;
        words:
        while (at <= n) {
            completing = node;
            from = at;
            if (at == n && at > 0) {
                at--;
                break;
            }
            int space = in.indexOf(' ', at);
            // Children are tried in registration order, and the first that accepts the word wins.
            // Brigadier instead prefers a matching literal and ranks competing parses.
            for (var c : node.children) {
                int to = space < 0 || c.type instanceof StringArgumentType ? n : space;
                var word = in.substring(at, to);
                try {
                    if (c.type != null) {
                        args.put(c.name, c.type.parse(word));
                    } else if (!word.equals(c.name)) {
                        continue;
                    }
                    node = c;
                    at = to + 1;
                    error = null;
                    continue words;
                } catch (IllegalArgumentException e) {
                    error = new CommandSyntaxException(e.getMessage(), in, at);
                }
            }
            break;
        }
        if (error == null && (at < n || node.command == null)) {
            error = new CommandSyntaxException(at < n && at > 0 ? "Incorrect argument for command"
                    : "Unknown or incomplete command, see below for error", in, Math.min(at, n));
        }
        return new ParseResults<>(new CommandContext<>(source, args), node, error, completing,
                new SuggestionsBuilder(in.substring(from).toLowerCase(Locale.ROOT), new ArrayList<>()));
    }

    public int execute(String in, S source) throws CommandSyntaxException {
        var p = this.parse(in, source);
        if (p.error != null) {
            throw p.error;
        }
        return p.node.command.run(p.context);
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> p) {
        p.completing.children.forEach(c -> c.provider.getSuggestions(p.context, p.builder));
        return p.builder.buildFuture();
    }

    public record ParseResults<S>(CommandContext<S> context, ArgumentBuilder<S, ?> node, CommandSyntaxException error,
            ArgumentBuilder<S, ?> completing, SuggestionsBuilder builder) {
    }
}
