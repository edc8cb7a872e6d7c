// Stand-in for Minecraft's GlUniform.
package net.minecraft;
import java.util.Locale;
import org.joml.Matrix4f;
import static org.lwjgl.opengl.GL20.*;
public record class_284(int loc, float[] v) {
    public void method_1253(float... a) { System.arraycopy(a, 0, v, 0, a.length); }
    public void method_1250(Matrix4f m) { m.get(v); }
    void upload() {
        // The GL call is chosen by array length alone, where Minecraft uses the uniform's declared
        // type.
        switch (v.length) {
            case 1 -> glUniform1fv(loc, v);
            case 2 -> glUniform2fv(loc, v);
            case 3 -> glUniform3fv(loc, v);
            case 4 -> glUniform4fv(loc, v);
            default -> glUniformMatrix4fv(loc, false, v);
        }
    }
    public String toString() {
        String s = "";
        for (float x : v) s += String.format(Locale.ROOT, " %.4f", x);
        return s.trim();
    }
}
