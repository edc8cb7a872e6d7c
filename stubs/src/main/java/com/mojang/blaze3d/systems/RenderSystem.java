// Stand-in for Blaze3D's RenderSystem.
package com.mojang.blaze3d.systems;
import org.joml.Matrix4f;
import org.lwjgl.opengl.GL;
import static org.lwjgl.glfw.GLFW.*;
import static org.lwjgl.opengl.GL11.*;
public class RenderSystem {
    static Matrix4f modelView = new Matrix4f();
    static int[] tex = new int[12];
    public static void initWindow() {
        glfwInit();
        glfwWindowHint(GLFW_VISIBLE, GLFW_FALSE);
        glfwMakeContextCurrent(glfwCreateWindow(64, 64, "Minecraft", 0, 0));
        GL.createCapabilities();
    }
    public static Matrix4f getModelViewMatrix() { return modelView; }
    public static void setModelViewMatrix(Matrix4f m) { modelView = m; }
    public static void setShaderTexture(int i, int id) { tex[i] = id; }
    public static int getShaderTexture(int i) { return tex[i]; }
    /**
     * Calls GL directly, without the render-thread assertion that Blaze3D's RenderSystem makes.
     */
    public static void disableCull() { glDisable(GL_CULL_FACE); }
    public static void enableCull() { glEnable(GL_CULL_FACE); }
}
