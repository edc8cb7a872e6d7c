// Stand-in for Minecraft's Registry: ids to entries and back.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new LinkedHashMap<>();

    public T register(class_2960 id, T entry) {
        this.byId.put(id, entry);
        this.ids.put(entry, id);
        return entry;
    }

    public class_2960 method_10221(T entry) {
        return this.ids.get(entry);
    }

    public T method_10223(class_2960 id) {
        return this.byId.get(id);
    }

    public boolean method_10250(class_2960 id) {
        return this.byId.containsKey(id);
    }

    public Set<class_2960> method_10235() {
        return Collections.unmodifiableSet(this.byId.keySet());
    }
}
