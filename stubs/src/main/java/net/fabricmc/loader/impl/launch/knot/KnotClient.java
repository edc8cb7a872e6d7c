// Stands in for Fabric Loader's Knot launcher and Mixin service: applies the mod's mixins, starts the game.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.*;
import java.io.*;
import java.lang.invoke.*;
import java.lang.reflect.Method;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.MixinEnvironment.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.ReEntranceLock;

public final class KnotClient implements IMixinService, IClassBytecodeProvider, IGlobalPropertyService {
    private static final ClassLoader SYSTEM = KnotClient.class.getClassLoader();
    private static final List<String> PARENT_FIRST = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.", "org.lwjgl.", "org.joml.", "com.google.", "org.slf4j.", "net.fabricmc.loader.impl.");
    private static final Map<IPropertyKey, Object> PROPS = new HashMap<>();
    private static final ReEntranceLock LOCK = new ReEntranceLock(1);
    private static IMixinTransformerFactory factory;

    public static void main(String[] args) throws Throwable {
        MixinBootstrap.init();
        // Mixin 0.8.7 still names Java 13 as its ceiling and would warn on every start.
        CompatibilityLevel.MAX_SUPPORTED = CompatibilityLevel.JAVA_17;
        // Only the mixin configs listed in one fabric.mod.json on the classpath are applied,
        // unlike Fabric Loader's Knot, which gathers them from every loaded mod.
        Reader mod = new InputStreamReader(SYSTEM.getResourceAsStream("fabric.mod.json"));
        for (JsonElement c : JsonParser.parseReader(mod).getAsJsonObject().getAsJsonArray("mixins")) {
            Mixins.addConfiguration(c.getAsString());
        }
        Set<Config> configs = Set.copyOf(Mixins.getConfigs());
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.DEFAULT);
        IMixinTransformer transformer = factory.createTransformer();
        // Child-first, so that game-side classes pass through Mixin.
        ClassLoader game = new ClassLoader(SYSTEM) {
            @Override
            protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (this.findLoadedClass(name) != null || PARENT_FIRST.stream().anyMatch(name::startsWith)) {
                    return super.loadClass(name, resolve);
                }
                byte[] b = transformer.transformClassBytes(name, name, bytes(name));
                return this.defineClass(name, b, 0, b.length);
            }
        };
        Class<?> main = game.loadClass("net.minecraft.client.main.Main");
        // Loading the targets now makes a mixin that cannot be applied stop the start.
        for (Config config : configs) {
            for (String target : config.getConfig().getTargets()) {
                Class.forName(target, false, game);
            }
        }
        Thread.currentThread().setContextClassLoader(game);
        MethodHandles.lookup().findStatic(main, "main", MethodType.methodType(void.class, String[].class)).invokeExact(args);
    }

    private static byte[] bytes(String name) throws ClassNotFoundException {
        try (InputStream in = SYSTEM.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    private record Key(String name) implements IPropertyKey {}

    @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
    @Override public <T> T getProperty(IPropertyKey k) { return this.getProperty(k, null); }
    @Override public void setProperty(IPropertyKey k, Object v) { PROPS.put(k, v); }
    @SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey k, T d) { return (T) PROPS.getOrDefault(k, d); }
    @Override public String getPropertyString(IPropertyKey k, String d) { return Objects.toString(PROPS.get(k), d); }

    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException { return this.getClassNode(name, true, 0); }
    @Override public ClassNode getClassNode(String name, boolean t) throws ClassNotFoundException { return this.getClassNode(name, t, 0); }
    @Override public ClassNode getClassNode(String name, boolean t, int flags) throws ClassNotFoundException {
        ClassNode node = new ClassNode();
        new ClassReader(bytes(name)).accept(node, flags);
        return node;
    }

    @Override public String getName() { return "Knot"; }
    @Override public boolean isValid() { return true; }
    @Override public void prepare() {}
    @Override public Phase getInitialPhase() { return Phase.PREINIT; }
    @Override public void offer(IMixinInternal i) { if (i instanceof IMixinTransformerFactory f) factory = f; }
    @Override public void init() {}
    @Override public void beginPhase() {}
    @Override public void checkEnv(Object o) {}
    @Override public ReEntranceLock getReEntranceLock() { return LOCK; }
    @Override public IClassProvider getClassProvider() { return null; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual("Knot"); }
    @Override public Collection<IContainerHandle> getMixinContainers() { return List.of(); }
    @Override public InputStream getResourceAsStream(String name) { return SYSTEM.getResourceAsStream(name); }
    @Override public String getSideName() { return "CLIENT"; }
    @Override public CompatibilityLevel getMinCompatibilityLevel() { return null; }
    @Override public CompatibilityLevel getMaxCompatibilityLevel() { return null; }
    @Override public ILogger getLogger(String name) { return new LoggerAdapterConsole(name); }
}
