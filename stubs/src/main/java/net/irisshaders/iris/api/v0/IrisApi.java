// Stand-in for the Iris API: whether a shader pack is in use, as the client's `iris` line sets it.
package net.irisshaders.iris.api.v0;

public final class IrisApi {
    private static final IrisApi INSTANCE = new IrisApi();
    private boolean shaderPackInUse;

    public static IrisApi getInstance() {
        return INSTANCE;
    }

    public boolean isShaderPackInUse() {
        return this.shaderPackInUse;
    }

    public void setShaderPackInUse(boolean inUse) {
        this.shaderPackInUse = inUse;
    }
}
