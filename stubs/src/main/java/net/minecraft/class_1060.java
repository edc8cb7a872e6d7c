// Stand-in for Minecraft's TextureManager.
package net.minecraft;
import java.io.*;
import java.util.*;
import javax.imageio.ImageIO;
public class class_1060 {
    Map<class_2960, class_1044> tex = new HashMap<>();
    interface Reader<T> { T read(InputStream in) throws IOException; }
    static <T> T read(String id, Reader<T> r) {
        try (InputStream in = class_1060.class.getResourceAsStream("/assets/" + id.replace(':', '/'))) {
            // A missing file throws here, where Minecraft's texture manager falls back to its
            // missing texture.
            if (in == null) throw new FileNotFoundException(id);
            return r.read(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
    public class_1044 method_4619(class_2960 id) {
        return tex.computeIfAbsent(id, k -> {
            var i = read("" + k, ImageIO::read);
            int w = i.getWidth(), h = i.getHeight();
            return class_1044.upload(w, h, i.getRGB(0, 0, w, h, null, 0, w));
        });
    }
    public void method_4616(class_2960 id, class_1044 t) { tex.put(id, t); }
}
