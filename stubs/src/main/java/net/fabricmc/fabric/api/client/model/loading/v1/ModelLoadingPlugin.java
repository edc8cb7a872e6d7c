// Stand-in for Fabric API's ModelLoadingPlugin: registered plugins that model baking runs on each bake.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.*;
import net.fabricmc.fabric.api.event.Event;

public interface ModelLoadingPlugin {
    List<ModelLoadingPlugin> PLUGINS = new ArrayList<>();

    static void register(ModelLoadingPlugin plugin) {
        PLUGINS.add(plugin);
    }

    void onInitializeModelLoader(Context pluginContext);

    interface Context {
        Event<ModelModifier.AfterBake> modifyModelAfterBake();
    }
}
