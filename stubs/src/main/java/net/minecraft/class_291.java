// Stand-in for Minecraft's VertexBuffer: a real GL buffer; draws are recorded, not drawn.
package net.minecraft;
import com.mojang.blaze3d.systems.RenderSystem;
import java.util.*;
import org.joml.Matrix4f;
import static org.lwjgl.opengl.GL30.*;
public class class_291 implements AutoCloseable {
 static class Drawn { int draws, n; double pos; Map<String, String> u = new LinkedHashMap<>(); }
 static Map<String, Drawn> drawn = new LinkedHashMap<>();
 private int field_1594 = glGenBuffers();
 int vao = glGenVertexArrays(), n, stride, pos;
 public class_291(class_8555 usage) {}
 public void method_1353() { glBindVertexArray(vao); glBindBuffer(GL_ARRAY_BUFFER, field_1594); }
 public static void method_1354() { glBindVertexArray(0); glBindBuffer(GL_ARRAY_BUFFER, 0); }
 public void method_1352(class_9801 b) {
  method_1353();
  glBufferData(GL_ARRAY_BUFFER, b.method_60818(), GL_STATIC_DRAW);
  n = b.n(); stride = b.f().method_1362() / 4; pos = b.f().method_60835(class_296.field_52107) / 4;
  b.close();
 }
 public void method_34427(Matrix4f mv, Matrix4f proj, class_5944 p) {
  if (p.field_29470 != null) p.field_29470.method_1250(mv);
  if (p.field_29471 != null) p.field_29471.method_1250(proj);
  for (int i = 0, t; i < 12; i++) if ((t = RenderSystem.getShaderTexture(i)) != 0) p.method_34583("Sampler" + i, t);
  p.method_34586();
  method_1353();
  // Read back from GL, so a compute shader's rewrite of the positions shows.
  float[] a = new float[n * stride];
  glGetBufferSubData(GL_ARRAY_BUFFER, 0, a);
  Drawn d = drawn.computeIfAbsent(p.method_35787(), k -> new Drawn());
  for (int i = 0; i < n * 3; i++) d.pos += a[i / 3 * stride + pos + i % 3];
  d.draws++; d.n += n;
  p.uniforms.forEach((k, g) -> d.u.merge(k, "" + g, (x, y) -> x.equals(y) ? x : "(varies)"));
  method_1354(); p.method_34585();
 }
 public static String drawReport() {
  String out = "";
  for (var s : drawn.keySet()) {
   Drawn d = drawn.get(s);
   out += String.format(Locale.ROOT, "shader %s: sections %d, vertices %d, positions %.3f\n", s, d.draws, d.n, d.pos);
   for (var u : d.u.keySet()) if (!u.matches("ModelViewMat|ProjMat")) out += "  " + u + " = " + d.u.get(u) + "\n";
  }
  drawn.clear();
  return out;
 }
 public void close() { glDeleteBuffers(field_1594); glDeleteVertexArrays(vao); }
 public enum class_8555 { field_44793 }
}
