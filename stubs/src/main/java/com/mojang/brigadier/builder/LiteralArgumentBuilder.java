// Stand-in for Brigadier's LiteralArgumentBuilder.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    public LiteralArgumentBuilder(String name) {
        this.name = name;
    }
}
