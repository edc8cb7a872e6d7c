// Stand-in for Brigadier's Suggestions: the completions for a partial line.
package com.mojang.brigadier.suggestion;

import java.util.List;

public class Suggestions {
    private final List<Suggestion> list;

    public Suggestions(List<Suggestion> list) {
        this.list = list;
    }

    public List<Suggestion> getList() {
        return this.list;
    }
}
