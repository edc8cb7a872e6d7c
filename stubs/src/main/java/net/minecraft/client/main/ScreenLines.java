// Stand-in for the player's mouse and Mod Menu's button (menu, screen, drag, click, esc lines).
package net.minecraft.client.main;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.PrintStream;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;
final class ScreenLines {
    static boolean handle(String line, PrintStream out) {
        String cmd = line.split(" ")[0], arg = line.substring(cmd.length()).trim();
        var s = class_310.method_1551().field_1755;
        boolean drag = cmd.equals("drag");
        int cut = !drag ? arg.length() : arg.matches(".+ \\d*\\.?\\d+") ? arg.lastIndexOf(' ') : -1;
        if (!cmd.matches("menu|screen|drag|click|esc")) return false;
        if (cmd.equals("menu")) {
            FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).forEach(m -> class_310.method_1551().method_1507(m.getModConfigScreenFactory().create(s)));
        } else if (s == null) {
            throw new IllegalStateException("no screen open");
        } else if (cmd.equals("esc")) {
            s.method_25419();
        } else if (cmd.equals("screen")) {
            s.method_25394(new class_332(out), 0, 0, 0);
            s.method_25396().forEach(b -> out.println(b.method_25369().getString()));
        } else {
            var b = s.method_25396().stream().filter(e -> cut > 0 && drag == e instanceof class_357 && e.method_25369().getString().startsWith(arg.substring(0, cut)))
                    .findFirst().orElseThrow(() -> new IllegalArgumentException("no match for '" + line + "'"));
            double x = b.field_22760 + 4, y = b.field_22761 + 10, span = b.field_22758 - 8, to = x;
            if (b instanceof class_357 slider) {
                to += Double.parseDouble(arg.substring(cut + 1)) * span;
                slider.method_25348(x += slider.field_22753 * span, y);
                slider.method_25349(to, y, to - x, 0);
            } else {
                // Calls the click handler directly, skipping the active, visible and bounds checks
                // Minecraft's mouse click makes.
                b.method_25348(x, y);
            }
            b.method_25357(to, y);
            out.println(b.method_25369().getString());
        }
        return true;
    }
}
