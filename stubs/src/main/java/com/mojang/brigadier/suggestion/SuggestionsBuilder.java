// Stand-in for Brigadier's SuggestionsBuilder: gathers completions for the word that starts at start.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
    private final String remaining;
    private final List<String> texts = new ArrayList<>();

    public SuggestionsBuilder(String input, int start) {
        this.remaining = input.substring(Math.min(start, input.length()));
    }

    public String getRemainingLowerCase() {
        return this.remaining.toLowerCase(Locale.ROOT);
    }

    public SuggestionsBuilder suggest(String text) {
        this.texts.add(text);
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(new Suggestions(this.texts.stream().distinct()
                .sorted(String.CASE_INSENSITIVE_ORDER).map(Suggestion::new).toList()));
    }
}
