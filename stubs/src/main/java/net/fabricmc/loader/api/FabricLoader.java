// Stands in for Fabric Loader's FabricLoader: config dir, loaded mods and entrypoints from fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private static final Set<String> PROVIDED = Set.of("minecraft", "fabricloader", "fabric-api", "modmenu", "iris");
    private final JsonObject mod;

    private FabricLoader() {
        try (Reader in = new InputStreamReader(FabricLoader.class.getClassLoader().getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            this.mod = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        Path dir = Path.of(System.getProperty("fabric.gameDir", ".")).resolve("config");
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean isModLoaded(String id) {
        return PROVIDED.contains(id) || id.equals(this.mod.get("id").getAsString());
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        JsonElement names = this.mod.getAsJsonObject("entrypoints").get(key);
        for (JsonElement name : names == null ? List.<JsonElement>of() : names.getAsJsonArray()) {
            try {
                out.add(type.cast(Class.forName(name.getAsString(), true, FabricLoader.class.getClassLoader()).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name, e);
            }
        }
        return out;
    }
}
