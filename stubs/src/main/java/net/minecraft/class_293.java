// Stand-in for Minecraft's VertexFormat.
package net.minecraft;
public record class_293(class_296... els) {
    public int method_1362() { return method_60835(null) + 3 & -4; }
    public int method_60835(class_296 e) {
        int o = 0;
        for (class_296 x : els) if (x == e) return o; else o += x.size();
        return e == null ? o : -1;
    }
    public enum class_5596 { field_27382 }
}
