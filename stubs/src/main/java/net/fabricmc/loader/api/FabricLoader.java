// Stands in for Fabric Loader's FabricLoader: config dir, loaded mods and entrypoints from fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.*;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final JsonObject mod = JsonParser.parseReader(new InputStreamReader(FabricLoader.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        Path dir = Path.of(System.getProperty("fabric.gameDir", "."), "config");
        dir.toFile().mkdirs();
        return dir;
    }

    public boolean isModLoaded(String id) {
        return List.of("minecraft", "fabricloader", "fabric-api", "modmenu", "iris", this.mod.get("id").getAsString()).contains(id);
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (JsonElement name : this.mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            try {
                out.add(type.cast(Class.forName(name.getAsString(), true, FabricLoader.class.getClassLoader()).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }
}
