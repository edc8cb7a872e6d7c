// Stand-in for Brigadier's RequiredArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.suggestion.*;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> p) {
        this.provider = p;
        return this;
    }
}
