// Stand-in for Minecraft's LightmapTextureManager.
package net.minecraft;
import com.mojang.blaze3d.systems.RenderSystem;
public class class_765 {
 int id;
 public void method_3316() {
  if (id == 0) {
   int[] c = new int[256];
   for (int i = 0; i < 256; i++) c[i] = 0xFF000000 | Math.max(i & 15, i >> 4) * 0x111111;
   id = class_1044.upload(16, 16, c).id;
  }
  RenderSystem.setShaderTexture(2, id);
 }
 public void method_3315() { RenderSystem.setShaderTexture(2, 0); }
}
