// Stand-in for the player's mouse and Mod Menu's button: the menu, screen, drag, click and esc lines.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

final class ScreenLines {
    static boolean handle(String line, java.io.PrintStream out) {
        String[] w = line.split(" ", 2);
        String cmd = w[0], arg = w.length > 1 ? w[1].trim() : "";
        if (!java.util.List.of("menu", "screen", "drag", "click", "esc").contains(cmd)) return false;
        class_310 mc = class_310.method_1551();
        class_437 s = mc.field_1755;
        if (cmd.equals("menu")) {
            for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) mc.method_1507(api.getModConfigScreenFactory().create(s));
        } else if (s == null) {
            out.println("error: no screen open");
        } else if (cmd.equals("esc")) {
            s.method_25419();
        } else if (cmd.equals("screen")) {
            class_332 c = new class_332();
            s.method_25394(c, 0, 0, 0);
            c.drawn.forEach(out::println);
            for (class_364 e : s.method_25396()) out.println(((class_339) e).method_25369().getString());
        } else {
            boolean drag = cmd.equals("drag");
            int cut = !drag ? arg.length() : arg.matches(".+ \\d*\\.?\\d+") ? arg.lastIndexOf(' ') : -1;
            for (class_364 e : s.method_25396()) {
                if (cut > 0 && e instanceof class_339 b && drag == b instanceof class_357
                        && b.method_25369().getString().startsWith(arg.substring(0, cut))) {
                    double x = b.field_22760 + 4, y = b.field_22761 + 10, span = b.field_22758 - 8;
                    if (b instanceof class_357 slider) {
                        double to = x + Double.parseDouble(arg.substring(cut + 1)) * span;
                        b.method_25348(x += slider.value() * span, y);
                        b.method_25349(to, y, to - x, 0);
                        x = to;
                    } else {
                        b.method_25348(x, y);
                    }
                    b.method_25357(x, y);
                    out.println(b.method_25369().getString());
                    return true;
                }
            }
            out.println("error: no match for '" + line + "'");
        }
        return true;
    }
}
