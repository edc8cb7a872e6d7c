// Stand-in for Brigadier's ArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.suggestion.*;
import java.util.*;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    public final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    public String name;
    public ArgumentType<?> type;
    public Command<S> command;
    public SuggestionProvider<S> provider = (c, b) -> {
        var words = this.type == null ? List.of(this.name)
                : this.type instanceof BoolArgumentType ? List.of("true", "false") : List.<String>of();
        words.stream().filter(w -> w.toLowerCase().startsWith(b.getRemainingLowerCase())).forEach(b::suggest);
        return b.buildFuture();
    };

    public T then(ArgumentBuilder<S, ?> child) {
        this.children.add(child);
        return (T) this;
    }

    public T executes(Command<S> c) {
        this.command = c;
        return (T) this;
    }
}
