// Stand-in for Minecraft's ShaderProgram.
package net.minecraft;
import com.google.gson.Gson;
import java.util.*;
import static org.lwjgl.opengl.GL20.*;
public class class_5944 {
    record U(String name, float[] values) {}
    record J(String vertex, String fragment, U[] samplers, U[] uniforms) {}
    J j;
    String name;
    int prog = glCreateProgram();
    Map<String, Object> samplers = new HashMap<>(), bound;
    Map<String, class_284> uniforms = new LinkedHashMap<>();
    public class_5944(class_2960 id, class_293 f) {
        name = ("" + id).replaceFirst("^minecraft:", "");
        j = new Gson().fromJson(text(id + ".json"), J.class);
        for (int t = 0; t < 2; t++) {
            String s = t == 0 ? j.vertex : j.fragment, src = s.contains(":") ? s : id.method_12836() + ":" + s;
            int sh = glCreateShader(t == 0 ? GL_VERTEX_SHADER : GL_FRAGMENT_SHADER);
            glShaderSource(sh, text(src + (t == 0 ? ".vsh" : ".fsh")));
            glCompileShader(sh);
            if (glGetShaderi(sh, GL_COMPILE_STATUS) == 0) throw new IllegalStateException(src + ": " + glGetShaderInfoLog(sh));
            glAttachShader(prog, sh);
            glDeleteShader(sh);
        }
        for (int i = 0; i < f.els().length; i++) glBindAttribLocation(prog, i, f.els()[i].name());
        glLinkProgram(prog);
        if (glGetProgrami(prog, GL_LINK_STATUS) == 0) throw new IllegalStateException(id + ": " + glGetProgramInfoLog(prog));
        for (U u : j.uniforms) uniforms.put(u.name, new class_284(glGetUniformLocation(prog, u.name), u.values));
    }
    static String text(String id) { return class_1060.read(id.replace(":", ":shaders/core/"), in -> new String(in.readAllBytes())); }
    public class_284 method_34582(String n) { return uniforms.get(n); }
    public void method_34583(String n, Object t) { samplers.put(n, t); }
    public void method_34586() {
        glUseProgram(prog);
        uniforms.values().forEach(class_284::upload);
        bound = new LinkedHashMap<>(uniforms);
        int unit = 0;
        // Only Integer texture ids get bound here; Minecraft also accepts texture and framebuffer
        // objects.
        for (U s : j.samplers) if (samplers.get(s.name) instanceof Integer t) {
            glActiveTexture(GL_TEXTURE0 + unit);
            glBindTexture(GL_TEXTURE_2D, t);
            glUniform1i(glGetUniformLocation(prog, s.name), unit++);
            // Unlike Minecraft, reads each bound texture back and stores its byte sum in bound.
            int[] px = new int[glGetTexLevelParameteri(GL_TEXTURE_2D, 0, GL_TEXTURE_WIDTH) * glGetTexLevelParameteri(GL_TEXTURE_2D, 0, GL_TEXTURE_HEIGHT)];
            glGetTexImage(GL_TEXTURE_2D, 0, GL_RGBA, GL_UNSIGNED_BYTE, px);
            long sum = 0;
            for (int c : px) for (int k = 0; k < 32; k += 8) sum += c >> k & 255;
            bound.put(s.name, "texture " + t + ", bytes " + sum);
        }
        glActiveTexture(GL_TEXTURE0);
    }
}
