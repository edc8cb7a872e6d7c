// Stand-in for Brigadier's CommandContext: the source and the parsed arguments of a line.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    public S getSource() {
        return this.source;
    }

    public <V> V getArgument(String name, Class<V> type) {
        Object value = this.arguments.get(name);
        if (!type.isInstance(value)) {
            throw new IllegalArgumentException("No such argument '" + name + "' of type " + type.getSimpleName());
        }
        return type.cast(value);
    }
}
