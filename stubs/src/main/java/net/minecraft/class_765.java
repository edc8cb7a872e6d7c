// Stand-in for Minecraft's LightmapTextureManager.
package net.minecraft;
import com.mojang.blaze3d.systems.RenderSystem;
import java.util.stream.IntStream;
public class class_765 {
    int id;
    public void method_3316() {
        // Fixed ramp, ignoring world brightness.
        if (id == 0) id = class_1044.upload(16, 16, IntStream.range(0, 256).map(i -> 0xFF000000 | Math.max(i & 15, i >> 4) * 0x111111).toArray()).method_4624();
        RenderSystem.setShaderTexture(2, id);
    }
    public void method_3315() { RenderSystem.setShaderTexture(2, 0); }
}
