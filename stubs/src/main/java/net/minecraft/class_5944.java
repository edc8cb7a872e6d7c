// Stand-in for Minecraft's ShaderProgram.
package net.minecraft;
import com.google.gson.Gson;
import java.io.IOException;
import java.util.*;
import static org.lwjgl.opengl.GL20.*;
public class class_5944 implements AutoCloseable {
 record U(String name, String type, int count, float[] values) {}
 record J(String vertex, String fragment, U[] samplers, U[] uniforms) {}
 J j; String name; int prog = glCreateProgram();
 Map<String, Object> samplers = new HashMap<>();
 Map<String, class_284> uniforms = new LinkedHashMap<>();
 public class_284 field_29470, field_29471, field_29482;
 public class_5944(class_2960 id, class_293 f) throws IOException {
  String ns = id.method_12836();
  name = ns.equals("minecraft") ? id.method_12832() : "" + id;
  j = new Gson().fromJson(read(ns, id.method_12832() + ".json"), J.class);
  for (int t = 0; t < 2; t++) {
   String s = t == 0 ? j.vertex : j.fragment;
   class_2960 src = class_2960.method_60654(s.contains(":") ? s : ns + ":" + s);
   int sh = glCreateShader(t == 0 ? GL_VERTEX_SHADER : GL_FRAGMENT_SHADER);
   glShaderSource(sh, read(src.method_12836(), src.method_12832() + (t == 0 ? ".vsh" : ".fsh")));
   glCompileShader(sh);
   if (glGetShaderi(sh, GL_COMPILE_STATUS) == 0) throw new IllegalStateException(src + ": " + glGetShaderInfoLog(sh));
   glAttachShader(prog, sh); glDeleteShader(sh);
  }
  for (int i = 0; i < f.els.size(); i++) glBindAttribLocation(prog, i, f.els.get(i).name());
  glLinkProgram(prog);
  if (glGetProgrami(prog, GL_LINK_STATUS) == 0) throw new IllegalStateException(id + ": " + glGetProgramInfoLog(prog));
  for (U u : j.uniforms) uniforms.put(u.name, new class_284(u, glGetUniformLocation(prog, u.name)));
  field_29470 = uniforms.get("ModelViewMat"); field_29471 = uniforms.get("ProjMat"); field_29482 = uniforms.get("ChunkOffset");
 }
 static String read(String ns, String path) throws IOException { return new String(class_1060.read(ns, "shaders/core/" + path)); }
 public class_284 method_34582(String n) { return uniforms.get(n); }
 public void method_34583(String n, Object t) { samplers.put(n, t instanceof class_1044 a ? a.method_4624() : t); }
 public String method_35787() { return name; }
 public void method_34586() {
  glUseProgram(prog);
  uniforms.values().forEach(class_284::upload);
  int unit = 0;
  for (U s : j.samplers) if (samplers.get(s.name) instanceof Integer t) {
   glActiveTexture(GL_TEXTURE0 + unit); glBindTexture(GL_TEXTURE_2D, t); glUniform1i(glGetUniformLocation(prog, s.name), unit++);
  }
  glActiveTexture(GL_TEXTURE0);
 }
 public void method_34585() { glUseProgram(0); }
 public void close() { glDeleteProgram(prog); }
}
