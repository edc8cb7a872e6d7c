// Stand-in for Brigadier's CommandContext.
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(S getSource, Map<String, Object> args) {
    public <V> V getArgument(String name, Class<V> type) {
        return type.cast(this.args.get(name));
    }
}
