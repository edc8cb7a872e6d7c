// Stand-in for Fabric API's WorldRenderContext.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4604;
import net.minecraft.class_9779;

import org.joml.Matrix4f;

public interface WorldRenderContext {
    class_4184 camera();

    class_9779 tickCounter();

    Matrix4f projectionMatrix();

    class_4604 frustum();
}
