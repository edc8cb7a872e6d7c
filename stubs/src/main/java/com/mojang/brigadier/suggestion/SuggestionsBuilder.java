// Stand-in for Brigadier's SuggestionsBuilder.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.*;

public record SuggestionsBuilder(String getRemainingLowerCase, List<String> texts) {
    public SuggestionsBuilder suggest(String t) {
        this.texts.add(t);
        return this;
    }

    public CompletableFuture<Suggestions> buildFuture() {
        return CompletableFuture.completedFuture(new Suggestions(this.texts.stream().distinct()
                .sorted(String.CASE_INSENSITIVE_ORDER).map(Suggestion::new).toList()));
    }
}
