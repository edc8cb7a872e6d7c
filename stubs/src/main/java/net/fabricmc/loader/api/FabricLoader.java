// Stands in for Fabric Loader's FabricLoader: config dir, loaded mods and entrypoints from fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.*;

public interface FabricLoader {
    JsonObject MOD = JsonParser.parseReader(new InputStreamReader(FabricLoader.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();

    static FabricLoader getInstance() {
        return new FabricLoader() { };
    }

    default Path getConfigDir() {
        Path dir = Path.of(System.getProperty("fabric.gameDir", "."), "config");
        dir.toFile().mkdirs();
        return dir;
    }

    default boolean isModLoaded(String id) {
        // The answer comes from a fixed list of ids plus this mod's own, unlike Fabric Loader,
        // which checks the mods it actually found.
        return List.of("minecraft", "fabricloader", "fabric-api", "modmenu", "iris", MOD.get("id").getAsString()).contains(id);
    }

    default <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (JsonElement name : MOD.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            try {
                out.add(type.cast(Class.forName(name.getAsString(), true, FabricLoader.class.getClassLoader()).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }
}
