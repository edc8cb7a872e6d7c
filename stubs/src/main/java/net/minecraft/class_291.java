// Stand-in for Minecraft's VertexBuffer; draws are recorded, not drawn.
package net.minecraft;
import com.mojang.blaze3d.systems.RenderSystem;
import java.util.*;
import org.joml.Matrix4f;
import static org.lwjgl.opengl.GL20.*;
public class class_291 {
    static class Drawn extends LinkedHashMap<String, Object> { int draws, n; double pos; }
    static Map<String, Drawn> drawn = new LinkedHashMap<>();
    private int field_1594 = glGenBuffers();
    int n, stride;
    public class_291(class_8555 u) {}
    public void method_1353() { glBindBuffer(GL_ARRAY_BUFFER, field_1594); }
    public static void method_1354() { glBindBuffer(GL_ARRAY_BUFFER, 0); }
    public void method_1352(class_9801 b) {
        glBufferData(GL_ARRAY_BUFFER, b.method_60818(), GL_STATIC_DRAW);
        n = b.n();
        stride = b.f().method_1362() / 4;
        b.close();
    }
    public void method_34427(Matrix4f mv, Matrix4f proj, class_5944 p) {
        p.uniforms.get("ModelViewMat").method_1250(mv);
        p.uniforms.get("ProjMat").method_1250(proj);
        for (int i = 0, t; i < 12; i++) if ((t = RenderSystem.getShaderTexture(i)) != 0) p.method_34583("Sampler" + i, t);
        p.method_34586();
        // From GL (positions first), to see compute shader rewrites.
        float[] a = new float[n * stride];
        glGetBufferSubData(GL_ARRAY_BUFFER, 0, a);
        var d = drawn.computeIfAbsent(p.name, k -> new Drawn());
        for (int i = 0; i < n * 3; i++) d.pos += a[i / 3 * stride + i % 3];
        d.draws++;
        d.n += n;
        p.bound.forEach((k, v) -> d.merge(k, "" + v, (x, y) -> x.equals(y) ? x : "(varies)"));
        glUseProgram(0);
    }
    public static String drawReport() {
        StringBuilder out = new StringBuilder();
        drawn.forEach((s, d) -> {
            out.append(String.format(Locale.ROOT, "shader %s: sections %d, vertices %d, positions %.3f\n", s, d.draws, d.n, d.pos));
            d.forEach((k, v) -> out.append(k.matches("ModelViewMat|ProjMat") ? "" : "  " + k + " = " + v + "\n"));
        });
        drawn.clear();
        return "" + out;
    }
    public void close() { glDeleteBuffers(field_1594); }
    public enum class_8555 { field_44793 }
}
