// Stand-in for Brigadier's SuggestionProvider.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.*;
import java.util.concurrent.*;

public interface SuggestionProvider<S> {
    CompletableFuture<Suggestions> getSuggestions(CommandContext<S> c, SuggestionsBuilder b);
}
