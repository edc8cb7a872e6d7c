// Stand-in for Brigadier's CommandDispatcher; Node stands in for its tree builders.
package com.mojang.brigadier;

import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.suggestion.*;

import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class CommandDispatcher<S> {
    private final Node<S> root = new Node<>("", null);

    public void register(Node<S> command) {
        this.root.then(command);
    }

    public ParseResults<S> parse(String in, S source) {
        var args = new HashMap<String, Object>();
        var node = this.root;
        var completing = node;
        int n = in.length();
        int at = 0;
        int from = 0;
        CommandSyntaxException error = null;
        while (at <= n) {
            completing = node;
            from = at;
            // A trailing space leaves an empty word to complete, but the line ends before it.
            if (at == n && at > 0) {
                at--;
                break;
            }
            int space = in.indexOf(' ', at);
            var before = node;
            for (var c : node.children) {
                int to = space < 0 || c.type != null && c.type.greedy() ? n : space;
                String word = in.substring(at, to);
                try {
                    if (c.type != null) {
                        args.put(c.name, c.type.parser().apply(word));
                    } else if (!word.equals(c.name)) {
                        continue;
                    }
                    node = c;
                    at = to + 1;
                    break;
                } catch (IllegalArgumentException e) {
                    error = new CommandSyntaxException(e.getMessage(), in, at);
                }
            }
            if (node == before) {
                break;
            }
            error = null;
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
        return p.node.command.applyAsInt(p.context);
    }

    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> p) {
        p.completing.children.forEach(c -> c.provider.accept(p.context, p.builder));
        return p.builder.buildFuture();
    }

    public record ParseResults<S>(CommandContext<S> context, Node<S> node, CommandSyntaxException error,
                                  Node<S> completing, SuggestionsBuilder builder) {
    }

    // A literal has no type; it matches and suggests its name.
    public static class Node<S> {
        final String name;
        final ArgumentType<?> type;
        final List<Node<S>> children = new ArrayList<>();
        ToIntFunction<CommandContext<S>> command;
        BiConsumer<CommandContext<S>, SuggestionsBuilder> provider;

        public Node(String name, ArgumentType<?> type) {
            this.name = name;
            this.type = type;
            this.provider = (c, b) -> Arrays.stream(type == null ? new String[] {name} : type.suggestions())
                    .filter(w -> w.toLowerCase().startsWith(b.getRemainingLowerCase())).forEach(b::suggest);
        }

        public Node<S> then(Node<S> child) {
            this.children.add(child);
            return this;
        }

        public Node<S> executes(ToIntFunction<CommandContext<S>> command) {
            this.command = command;
            return this;
        }

        public Node<S> suggests(BiConsumer<CommandContext<S>, SuggestionsBuilder> provider) {
            this.provider = provider;
            return this;
        }
    }
}
