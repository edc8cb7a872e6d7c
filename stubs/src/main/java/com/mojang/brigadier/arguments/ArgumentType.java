// Stand-in for Brigadier's ArgumentType.
package com.mojang.brigadier.arguments;

import java.util.function.Function;

public record ArgumentType<T>(Function<String, T> parser, boolean greedy, String... suggestions) {
}
