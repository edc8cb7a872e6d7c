// Stand-in for Fabric API's ModelModifier: the after-bake hook that may replace a baked model.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.*;

public interface ModelModifier {
    interface AfterBake {
        class_1087 modifyModelAfterBake(class_1087 model, Context context);

        interface Context {
            class_1091 topLevelId();
        }
    }
}
