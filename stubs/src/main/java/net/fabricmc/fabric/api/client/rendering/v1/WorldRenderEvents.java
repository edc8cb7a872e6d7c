// Stand-in for Fabric API's WorldRenderEvents: the after-entities world render hook.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    public static final Event<AfterEntities> AFTER_ENTITIES = new Event<>();

    public interface AfterEntities {
        void afterEntities(WorldRenderContext context);
    }
}
