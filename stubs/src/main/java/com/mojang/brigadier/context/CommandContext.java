// Stand-in for Brigadier's CommandContext.
package com.mojang.brigadier.context;

import java.util.*;

public record CommandContext<S>(S getSource, Map<String, Object> args) {
}
