// Stand-in for Minecraft's Registry: ids to entries and back.
package net.minecraft;

import java.util.Set;

public interface class_2378<T> {
    class_2960 method_10221(T entry);

    T method_10223(class_2960 id);

    boolean method_10250(class_2960 id);

    Set<class_2960> method_10235();
}
