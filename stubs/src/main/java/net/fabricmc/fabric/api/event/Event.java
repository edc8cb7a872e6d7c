// Stand-in for Fabric API's Event: keeps the registered listeners for the game stand-in to call.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        this.listeners.add(listener);
    }

    public List<T> listeners() {
        return this.listeners;
    }
}
