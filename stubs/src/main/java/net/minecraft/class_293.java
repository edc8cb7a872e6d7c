// Stand-in for Minecraft's VertexFormat.
package net.minecraft;
import java.util.List;
public class class_293 {
 List<class_296> els; int size;
 class_293(int pad, class_296... e) { els = List.of(e); size = method_60835(null) + pad; }
 public int method_1362() { return size; }
 // -1 if absent; null gives the stride without padding.
 public int method_60835(class_296 e) {
  int o = 0;
  for (class_296 x : els) { if (x == e) return o; o += x.size(); }
  return e == null ? o : -1;
 }
 public enum class_5596 { field_27382 }
}
