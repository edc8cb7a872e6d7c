// Stand-in for Brigadier's Suggestions.
package com.mojang.brigadier.suggestion;

import java.util.*;

public record Suggestions(List<Suggestion> getList) {
}
