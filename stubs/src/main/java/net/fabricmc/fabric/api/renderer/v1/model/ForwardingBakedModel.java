// Stand-in for Fabric API's ForwardingBakedModel: a baked model that hands calls to the wrapped one.
package net.fabricmc.fabric.api.renderer.v1.model;

import java.util.List;
import net.minecraft.*;

public abstract class ForwardingBakedModel implements class_1087 {
    protected class_1087 wrapped;

    @Override
    public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
        return this.wrapped.method_4707(state, face, random);
    }
}
