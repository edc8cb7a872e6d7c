// Stand-in for Minecraft's BufferBuilder.
package net.minecraft;
import java.nio.*;
import static net.minecraft.class_296.*;
public class class_287 implements class_4588 {
 class_293 f; int n, v, s;
 ByteBuffer b = ByteBuffer.allocateDirect(4096);
 class_287(class_293 f) { this.f = f; s = f.method_1362(); }
 // Elements that the format lacks go to a scratch buffer.
 ByteBuffer at(class_296 e) {
  int o = f.method_60835(e);
  return (o < 0 ? ByteBuffer.allocate(12) : b.slice(v + o, e.size())).order(ByteOrder.nativeOrder());
 }
 public class_4588 method_22912(float x, float y, float z) {
  v = n++ * s;
  if (b.capacity() < v + s) b = ByteBuffer.allocateDirect(b.capacity() * 2).put(b.clear());
  at(field_52107).putFloat(x).putFloat(y).putFloat(z); return this;
 }
 public class_4588 method_1336(int r, int g, int bl, int a) { at(field_52108).put((byte) r).put((byte) g).put((byte) bl).put((byte) a); return this; }
 public class_4588 method_22913(float u, float w) { at(field_52109).putFloat(u).putFloat(w); return this; }
 public class_4588 method_60803(int l) { at(field_52112).putShort((short) l).putShort((short) (l >> 16)); return this; }
 public class_4588 method_22914(float x, float y, float z) { at(field_52113).put(p(x)).put(p(y)).put(p(z)); return this; }
 static byte p(float x) { return (byte) (Math.max(-1, Math.min(1, x)) * 127); }
 public class_9801 method_60800() { if (n == 0) throw new IllegalStateException("BufferBuilder was empty"); return method_60794(); }
 public class_9801 method_60794() { return n == 0 ? null : new class_9801(b.slice(0, n * s), n, f); }
}
