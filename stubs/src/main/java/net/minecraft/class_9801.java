// Stand-in for Minecraft's BuiltBuffer.
package net.minecraft;
import java.nio.ByteBuffer;
public record class_9801(ByteBuffer method_60818, int n, class_293 f) {
    public void close() {}
}
