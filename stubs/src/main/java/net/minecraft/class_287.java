// Stand-in for Minecraft's BufferBuilder.
package net.minecraft;
import java.nio.*;
import static net.minecraft.class_296.*;
public class class_287 implements class_4588 {
    class_293 f;
    int n;
    ByteBuffer b = ByteBuffer.allocateDirect(4096);
    class_287(class_293 f) { this.f = f; }
    class_287 put(class_296 e, float... a) {
        int o = f.method_60835(e), w = e.size() / a.length;
        var s = (o < 0 ? ByteBuffer.allocate(12) : b.slice((n - 1) * f.method_1362() + o, e.size())).order(ByteOrder.nativeOrder());
        for (float x : a) if (w == 4) s.putFloat(x); else if (w == 2) s.putShort((short) x); else s.put((byte) x);
        return this;
    }
    /**
     * Nothing checks that every element of the previous vertex was written, which Minecraft's
     * BufferBuilder enforces with an exception.
     */
    public class_4588 method_22912(float x, float y, float z) {
        if (b.capacity() < ++n * f.method_1362()) b = ByteBuffer.allocateDirect(b.capacity() * 2).put(b.clear());
        return put(field_52107, x, y, z);
    }
    public class_4588 method_39415(int c) { return put(field_52108, c >> 16 & 255, c >> 8 & 255, c & 255, c >>> 24); }
    public class_4588 method_22913(float u, float v) { return put(field_52109, u, v); }
    public class_4588 method_60803(int l) { return put(field_52112, l & 65535, l >> 16); }
    public class_4588 method_22914(float x, float y, float z) { return put(field_52113, p(x), p(y), p(z)); }
    static float p(float x) { return Math.max(-1, Math.min(1, x)) * 127; }
    public class_9801 method_60794() { return n == 0 ? null : new class_9801(b.slice(0, n * f.method_1362()), n, f); }
}
