// Stand-in for Minecraft's TextureManager.
package net.minecraft;
import java.awt.image.BufferedImage;
import java.io.*;
import java.util.*;
import javax.imageio.ImageIO;
public class class_1060 {
 Map<class_2960, class_1044> tex = new HashMap<>();
 static byte[] read(String ns, String path) throws IOException {
  try (InputStream in = class_1060.class.getClassLoader().getResourceAsStream("assets/" + ns + "/" + path)) {
   if (in == null) throw new FileNotFoundException(ns + ":" + path);
   return in.readAllBytes();
  }
 }
 public class_1044 method_4619(class_2960 id) {
  return tex.computeIfAbsent(id, k -> {
   try {
    BufferedImage i = ImageIO.read(new ByteArrayInputStream(read(k.method_12836(), k.method_12832())));
    return class_1044.upload(i.getWidth(), i.getHeight(), i.getRGB(0, 0, i.getWidth(), i.getHeight(), null, 0, i.getWidth()));
   } catch (IOException e) { throw new UncheckedIOException(e); }
  });
 }
 public void method_4616(class_2960 id, class_1044 t) { tex.put(id, t); }
}
