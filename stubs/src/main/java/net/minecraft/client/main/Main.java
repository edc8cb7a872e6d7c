// Stand-in for Minecraft's client: a hidden GL window, a small flat world, the mod's registrations, then typed lines.
package net.minecraft.client.main;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestion;

import java.io.*;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.rendering.v1.CoreShaderRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.*;

import org.joml.Matrix4f;

public final class Main {
    private static final PrintStream OUT = System.out;
    private static final class_310 CLIENT = class_310.method_1551();
    private static final class_4184 CAMERA = new class_4184();
    private static final class_1297 PLAYER = new class_1297();
    private static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
    private static final FabricClientCommandSource SOURCE = message -> OUT.println(message.getString());

    public static void main(String[] args) throws Exception {
        RenderSystem.initWindow();
        class_638 world = new class_638();
        CLIENT.field_1687 = world;
        world.addEntity(PLAYER);
        teleport(32.5, 3, 32.5);
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        for (CoreShaderRegistrationCallback callback : CoreShaderRegistrationCallback.EVENT.listeners()) {
            callback.registerShaders((id, format, loaded) -> loaded.accept(new class_5944(id, format)));
        }
        ModelBaking.bake();
        for (ClientCommandRegistrationCallback callback : ClientCommandRegistrationCallback.EVENT.listeners()) {
            callback.register(DISPATCHER, new class_7157());
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.strip().equals("quit"); line = in.readLine()) {
            // Only leading blanks go: a trailing one asks `tab` for the next word's suggestions.
            line = line.stripLeading();
            if (!line.isBlank()) {
                try {
                    run(line, line.strip().split("\\s+"), world);
                } catch (RuntimeException e) {
                    OUT.println("error: " + e.getMessage());
                }
            }
        }
    }

    private static void run(String line, String[] words, class_638 world) {
        if (line.startsWith("/")) {
            try {
                OUT.println("result: " + DISPATCHER.execute(line.strip().substring(1), SOURCE));
            } catch (CommandSyntaxException e) {
                OUT.println("error: " + e.getMessage());
            }
        } else if (words[0].equals("tab")) {
            String partial = line.substring(3).stripLeading().replaceFirst("^/", "");
            for (Suggestion suggestion : DISPATCHER.getCompletionSuggestions(DISPATCHER.parse(partial, SOURCE)).join().getList()) {
                OUT.println(suggestion.getText());
            }
        } else if (words[0].equals("frame")) {
            frame();
        } else if (words[0].equals("setblock")) {
            world.method_8501(pos(words), class_7923.field_41175.method_10223(class_2960.method_60654(words[4])).method_9564());
            CLIENT.field_1769.method_3279();
        } else if (words[0].equals("light")) {
            world.setSkyLight(pos(words), Integer.parseInt(words[4]));
            world.chunkManager().method_12247(class_1944.field_9284, class_4076.method_18682(pos(words)));
        } else if (words[0].equals("chunk")) {
            int x = Integer.parseInt(words[1]);
            int z = Integer.parseInt(words[2]);
            world.chunkManager().method_16020(x, z, new class_2540(class_638.generateChunk(x, z)), new class_2487(), data -> { });
            CLIENT.field_1769.method_3279();
        } else if (words[0].equals("tp")) {
            teleport(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
        } else if (words[0].equals("time")) {
            world.addTime(Long.parseLong(words[1]));
        } else if (words[0].equals("iris")) {
            IrisApi.IN_USE[0] = words[1].equals("on");
        } else if (!ScreenLines.handle(line.strip(), OUT)) {
            OUT.println("error: unknown line: " + line);
        }
    }

    private static class_2338 pos(String[] words) {
        return new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }

    private static void teleport(double x, double y, double z) {
        PLAYER.setPos(x, z);
        CAMERA.set(x, y + 1.62, z, 0f, 35f);
    }

    private record Context(class_4184 camera, class_9779 tickCounter, Matrix4f projectionMatrix, class_4604 frustum)
            implements WorldRenderContext {
    }

    private static void frame() {
        Matrix4f projection = new Matrix4f().perspective((float) Math.toRadians(70), 854f / 480f, 0.05f, 1000f);
        Matrix4f modelView = new Matrix4f().rotateX((float) Math.toRadians(CAMERA.method_19329()))
                .rotateY((float) Math.toRadians(CAMERA.method_19330() + 180f));
        RenderSystem.setModelViewMatrix(modelView);
        class_4604 frustum = new class_4604(modelView, projection);
        frustum.method_23088(CAMERA.method_19326().field_1352, CAMERA.method_19326().field_1351, CAMERA.method_19326().field_1350);
        // Tick delta is always 0 here.
        WorldRenderContext context = new Context(CAMERA, ignoreFreeze -> 0f, projection, frustum);
        // Only AFTER_ENTITIES listeners run here; Fabric's world renderer also fires the other
        // WorldRenderEvents stages.
        WorldRenderEvents.AFTER_ENTITIES.listeners().forEach(listener -> listener.afterEntities(context));
        OUT.print(class_291.drawReport());
        OUT.println(CLIENT.field_1769.terrain(CLIENT.field_1687));
    }
}
