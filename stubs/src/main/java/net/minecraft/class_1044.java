// Stand-in for Minecraft's AbstractTexture.
package net.minecraft;
import static org.lwjgl.opengl.GL12.*;
public record class_1044(int method_4624) {
    public static class_1044 upload(int w, int h, int[] c) {
        glBindTexture(GL_TEXTURE_2D, glGenTextures());
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST);
        glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA8, w, h, 0, GL_BGRA, GL_UNSIGNED_INT_8_8_8_8_REV, c);
        return new class_1044(glGetInteger(GL_TEXTURE_BINDING_2D));
    }
}
