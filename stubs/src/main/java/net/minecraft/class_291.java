// Stand-in for Minecraft's VertexBuffer; draws are recorded, not drawn.
package net.minecraft;
import com.mojang.blaze3d.systems.RenderSystem;
import java.util.*;
import org.joml.Matrix4f;
import static org.lwjgl.opengl.GL20.*;
public class class_291 {
    static class Drawn extends LinkedHashMap<String, Object> { int draws, n; long light; double pos; }
    static Map<String, Drawn> drawn = new LinkedHashMap<>();
    private int field_1594 = glGenBuffers();
    int n, stride, uv2;
    public class_291(class_8555 u) {}
    public void method_1353() { glBindBuffer(GL_ARRAY_BUFFER, field_1594); }
    public static void method_1354() { glBindBuffer(GL_ARRAY_BUFFER, 0); }
    public void method_1352(class_9801 b) {
        // The usage given to the constructor is ignored, and every upload uses GL_STATIC_DRAW.
        glBufferData(GL_ARRAY_BUFFER, b.method_60818(), GL_STATIC_DRAW);
        n = b.n();
        stride = b.f().method_1362();
        uv2 = b.f().method_60835(class_296.field_52112);
        b.close();
    }
    public void method_34427(Matrix4f mv, Matrix4f proj, class_5944 p) {
        p.uniforms.get("ModelViewMat").method_1250(mv);
        p.uniforms.get("ProjMat").method_1250(proj);
        for (int i = 0, t; i < 12; i++) if ((t = RenderSystem.getShaderTexture(i)) != 0) p.method_34583("Sampler" + i, t);
        p.method_34586();
        java.nio.ByteBuffer a = org.lwjgl.BufferUtils.createByteBuffer(n * stride);
        glGetBufferSubData(GL_ARRAY_BUFFER, 0, a);
        var d = drawn.computeIfAbsent(p.name, k -> new Drawn());
        for (int i = 0; i < n * stride; i += stride) {
            d.pos += (double) a.getFloat(i) + a.getFloat(i + 4) + a.getFloat(i + 8);
            d.light += a.getShort(i + uv2 + 2);
        }
        d.draws++;
        d.n += n;
        p.bound.forEach((k, v) -> d.merge(k, "" + v, (x, y) -> x.equals(y) ? x : "(varies)"));
        glUseProgram(0);
    }
    public static String drawReport() {
        StringBuilder out = new StringBuilder();
        drawn.forEach((s, d) -> {
            out.append(String.format(Locale.ROOT, "shader %s: sections %d, vertices %d, positions %.3f, sky light %d\n", s, d.draws, d.n, d.pos, d.light));
            d.forEach((k, v) -> out.append(k.matches("ModelViewMat|ProjMat") ? "" : "  " + k + " = " + v + "\n"));
        });
        drawn.clear();
        return "" + out;
    }
    public void close() { glDeleteBuffers(field_1594); }
    public enum class_8555 { field_44793 }
}
