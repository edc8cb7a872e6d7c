// Stand-in for Minecraft's VertexFormats.
package net.minecraft;
import static net.minecraft.class_296.*;
public class class_290 {
    public static final class_293 field_1590 = new class_293(field_52107, field_52108, field_52109, field_52112, field_52113),
            field_20888 = new class_293(field_52107, field_52108, field_52109, field_52112);
}
