// Stand-in for Minecraft's GlUniform.
package net.minecraft;
import java.util.*;
import org.joml.Matrix4f;
import static org.lwjgl.opengl.GL20.*;
public class class_284 {
 boolean integer; int loc; float[] v;
 class_284(class_5944.U u, int loc) { integer = u.type().equals("int"); v = Arrays.copyOf(u.values(), u.count()); this.loc = loc; }
 public void method_1253(float... a) { System.arraycopy(a, 0, v, 0, Math.min(a.length, v.length)); }
 public void method_1250(Matrix4f m) { m.get(v); }
 void upload() {
  if (integer) glUniform1i(loc, (int) v[0]);
  else switch (v.length) { case 1 -> glUniform1fv(loc, v); case 2 -> glUniform2fv(loc, v); case 3 -> glUniform3fv(loc, v); case 4 -> glUniform4fv(loc, v); default -> glUniformMatrix4fv(loc, false, v); }
 }
 public String toString() {
  String s = "";
  for (float x : v) s += String.format(Locale.ROOT, " %.4f", x);
  return s.trim();
 }
}
