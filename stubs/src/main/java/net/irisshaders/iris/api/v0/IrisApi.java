// Stand-in for the Iris API: whether a shader pack is in use, as the client's `iris` line sets it.
package net.irisshaders.iris.api.v0;

public interface IrisApi {
    boolean[] IN_USE = {false};

    static IrisApi getInstance() {
        return () -> IN_USE[0];
    }

    boolean isShaderPackInUse();
}
