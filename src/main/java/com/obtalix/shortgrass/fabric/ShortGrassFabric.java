/*
 * Wires the mod's client side into Fabric: it loads the config and routes GrassConfig saves to
 * FabricConfig, registers client commands, registers two core shaders, draws grass after entities
 * each frame, and wraps eligible baked models. Commands change GrassConfig and then call
 * GrassConfig.save; blacklist changes also call GrassRenderPass.flushAllGeometry. The model hook
 * records each wrapped model's original in HiddenGrass, and that record is cleared at the start of
 * each model load.
 */
package com.obtalix.shortgrass.fabric;

import com.obtalix.shortgrass.client.render.GrassRenderPass;
import com.obtalix.shortgrass.client.render.GrassRenderType;
import com.obtalix.shortgrass.client.render.HiddenGrass;
import com.obtalix.shortgrass.config.GrassConfig;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.rendering.v1.CoreShaderRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1091;
import net.minecraft.class_2561;
import net.minecraft.class_290;
import net.minecraft.class_2960;

import org.joml.Matrix4f;

public final class ShortGrassFabric implements ClientModInitializer {
    /**
     * Namespace for both shader ids; the root command literal is written out separately with the
     * same text.
     */
    private static final String MODID = "grassiergrass";

    @Override
    public void onInitializeClient() {
        // Loading comes before commands are registered, so values the commands toggle, such as
        // dynamicWind, start from FabricConfig's loaded state.
        FabricConfig.load();
        // After this, GrassConfig persistence is handed to FabricConfig.save.
        GrassConfig.setPersistHook(FabricConfig::save);
        registerCommands();

        // Registers the core shaders for grass blades and plants.
        CoreShaderRegistrationCallback.EVENT.register(context -> {
            // Both shaders use the vertex format class_290.field_1590, and each method reference
            // receives its shader from Fabric once it is loaded, storing it in GrassRenderType.
            context.register(
                    class_2960.method_60655(MODID, "grass_blades"),
                    class_290.field_1590,
                    GrassRenderType::setGrassShader);
            context.register(
                    class_2960.method_60655(MODID, "grass_plant"),
                    class_290.field_1590,
                    GrassRenderType::setPlantShader);
        });

        // Draws the grass geometry after entities have been rendered.
        WorldRenderEvents.AFTER_ENTITIES.register(context -> GrassRenderPass.render(
                context.camera(),
                context.tickCounter().method_60637(true),
                context.projectionMatrix(),
                new Matrix4f(RenderSystem.getModelViewMatrix()),
                context.frustum()));

        // Fabric calls this plugin on each model load, so the clear and the hook below run again
        // on every reload.
        ModelLoadingPlugin.register(pluginContext -> {
            // Clearing first keeps originals from an earlier load from staying in HiddenGrass
            // alongside the new bake.
            HiddenGrass.clearOriginalModels();
            pluginContext.modifyModelAfterBake().register((model, context) -> {
                class_1091 id = context.topLevelId();
                // Models with no top-level id are left alone, and the instanceof guard stops an
                // already wrapped model from being wrapped a second time.
                if (id != null && HiddenGrass.canBeHidden(id) && !(model instanceof HiddenBakedModelFabric)) {
                    // The original is stored before wrapping so HiddenGrass can still reach the
                    // unwrapped model by its id.
                    HiddenGrass.rememberOriginalModel(id, model);
                    // The wrapper gets id.comp_2875() and the original model in place of the model
                    // Fabric would have used.
                    return new HiddenBakedModelFabric(id.comp_2875(), model);
                }
                // Every model that fails the checks passes through unchanged.
                return model;
            });
        });
    }

    /**
     * Builds /grassiergrass with a wind branch (dynamic [enabled], direction <degrees>, <speed>)
     * and a blacklist branch (list, add, remove, clear, reset); each command's int result is its
     * Brigadier result value.
     */
    private static void registerCommands() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(ClientCommandManager.literal("grassiergrass")
                    .then(ClientCommandManager.literal("wind")
                            .then(ClientCommandManager.literal("dynamic")
                                    .executes(context -> {
                                        // With no argument the setting flips; the result is 1 when
                                        // it ends on and 0 when off.
                                        GrassConfig.setDynamicWind(!GrassConfig.dynamicWind);
                                        GrassConfig.save();
                                        context.getSource().sendFeedback(class_2561.method_43470(
                                                "Grassier Grass dynamic wind: " + (GrassConfig.dynamicWind ? "on" : "off")));
                                        return GrassConfig.dynamicWind ? 1 : 0;
                                    })
                                    .then(ClientCommandManager.argument("enabled", BoolArgumentType.bool())
                                            .executes(context -> {
                                                // An explicit true or false sets the value directly,
                                                // so repeating the same value changes nothing but
                                                // still saves.
                                                GrassConfig.setDynamicWind(BoolArgumentType.getBool(context, "enabled"));
                                                GrassConfig.save();
                                                context.getSource().sendFeedback(class_2561
                                                        .method_43470("Grassier Grass dynamic wind: " + (GrassConfig.dynamicWind ? "on" : "off")));
                                                return GrassConfig.dynamicWind ? 1 : 0;
                                            })))
                            .then(ClientCommandManager.literal("direction")
                                    .then(ClientCommandManager.argument("degrees", FloatArgumentType.floatArg())
                                            .executes(context -> {
                                                // floatArg has no bounds, so any float reaches the
                                                // setter; feedback and result read the stored field
                                                // back, and a stored 45.6 would give a result of
                                                // Math.round(45.6) = 46.
                                                GrassConfig.setWindDirectionDegrees(FloatArgumentType.getFloat(context, "degrees"));
                                                GrassConfig.save();
                                                context.getSource().sendFeedback(class_2561
                                                        .method_43470("Grassier Grass wind direction: " + GrassConfig.windDirectionDegrees + " degrees"));
                                                return Math.round(GrassConfig.windDirectionDegrees);
                                            })))
                            .then(ClientCommandManager.argument("speed", IntegerArgumentType.integer(0, 500))
                                    .executes(context -> {
                                        // Brigadier rejects values outside 0 to 500 before this
                                        // runs, so the setter only sees that range; the result is
                                        // the stored speed.
                                        GrassConfig.setWindSpeed(IntegerArgumentType.getInteger(context, "speed"));
                                        GrassConfig.save();
                                        context.getSource().sendFeedback(class_2561
                                                .method_43470("Grassier Grass wind speed: " + GrassConfig.windSpeed));
                                        return GrassConfig.windSpeed;
                                    })))
                    .then(ClientCommandManager.literal("blacklist")
                            .then(ClientCommandManager.literal("list")
                                    .executes(ShortGrassFabric::listBlacklist))
                            .then(ClientCommandManager.literal("add")
                                    .then(ClientCommandManager.argument("block", StringArgumentType.greedyString())
                                            .suggests((context, builder) -> suggestKnownBlocks(builder))
                                            .executes(ShortGrassFabric::addBlacklist)))
                            .then(ClientCommandManager.literal("remove")
                                    .then(ClientCommandManager.argument("block", StringArgumentType.greedyString())
                                            .suggests((context, builder) -> suggestBlacklistedBlocks(builder))
                                            .executes(ShortGrassFabric::removeBlacklist)))
                            .then(ClientCommandManager.literal("clear")
                                    .executes(ShortGrassFabric::clearBlacklist))
                            .then(ClientCommandManager.literal("reset")
                                    .executes(ShortGrassFabric::resetBlacklist))));
        });
    }

    /**
     * The result is the number of blacklisted ids, so an empty list prints "(empty)" and returns
     * 0.
     */
    private static int listBlacklist(CommandContext<FabricClientCommandSource> context) {
        List<String> ids = GrassConfig.plantBlacklistIds();
        context.getSource().sendFeedback(class_2561
                .method_43470("Grassier Grass plant blacklist: " + (ids.isEmpty() ? "(empty)" : String.join(", ", ids))));
        return ids.size();
    }

    /**
     * An id that does not parse to a known block prints the raw text and returns 0 without saving;
     * otherwise the result is 1 only when the id was newly added.
     */
    private static int addBlacklist(CommandContext<FabricClientCommandSource> context) {
        class_2960 id = parseCommandBlock(context);
        if (id == null) {
            context.getSource().sendFeedback(class_2561.method_43470(
                    "Unknown block id: " + StringArgumentType.getString(context, "block")));
            return 0;
        }
        boolean changed = GrassConfig.addPlantBlacklist(id);
        // Saving and flushing happen even when the id was already present.
        saveAndFlushBlacklist();
        context.getSource().sendFeedback(class_2561.method_43470(
                "Grassier Grass plant blacklist: " + id + (changed ? " added" : " was already present")));
        return changed ? 1 : 0;
    }

    /**
     * Same flow as addBlacklist, except the result is 1 only when the id was actually in the list.
     */
    private static int removeBlacklist(CommandContext<FabricClientCommandSource> context) {
        class_2960 id = parseCommandBlock(context);
        if (id == null) {
            context.getSource().sendFeedback(class_2561.method_43470(
                    "Unknown block id: " + StringArgumentType.getString(context, "block")));
            return 0;
        }
        boolean changed = GrassConfig.removePlantBlacklist(id);
        saveAndFlushBlacklist();
        context.getSource().sendFeedback(class_2561.method_43470(
                "Grassier Grass plant blacklist: " + id + (changed ? " removed" : " was not present")));
        return changed ? 1 : 0;
    }

    /**
     * The feedback is the same whether or not anything was cleared; only the result tells them
     * apart.
     */
    private static int clearBlacklist(CommandContext<FabricClientCommandSource> context) {
        boolean changed = GrassConfig.clearPlantBlacklist();
        saveAndFlushBlacklist();
        context.getSource().sendFeedback(class_2561.method_43470(
                "Grassier Grass plant blacklist cleared"));
        return changed ? 1 : 0;
    }

    /**
     * The feedback lists the ids read after the reset, so it shows the defaults whether or not the
     * list changed.
     */
    private static int resetBlacklist(CommandContext<FabricClientCommandSource> context) {
        boolean changed = GrassConfig.resetPlantBlacklist();
        saveAndFlushBlacklist();
        context.getSource().sendFeedback(class_2561.method_43470(
                "Grassier Grass plant blacklist reset to defaults: " + String.join(", ", GrassConfig.plantBlacklistIds())));
        return changed ? 1 : 0;
    }

    /**
     * The whole greedy argument is parsed; a null return means the text did not match a known
     * block.
     */
    private static class_2960 parseCommandBlock(CommandContext<FabricClientCommandSource> context) {
        return GrassConfig.parseKnownBlockIdentifier(StringArgumentType.getString(context, "block"));
    }

    /**
     * Every blacklist command that gets past parsing goes through here, so the config is saved
     * before cached grass geometry is flushed.
     */
    private static void saveAndFlushBlacklist() {
        GrassConfig.save();
        GrassRenderPass.flushAllGeometry();
    }

    /**
     * Suggests each known id that starts with the lowercased typed text, so typing "Gr" matches
     * ids that begin with "gr"; an empty input matches every id.
     */
    private static CompletableFuture<Suggestions> suggestKnownBlocks(SuggestionsBuilder builder) {
        String remaining = builder.getRemainingLowerCase();
        for (String id : GrassConfig.knownBlockIds()) {
            if (id.startsWith(remaining)) {
                builder.suggest(id);
            }
        }
        return builder.buildFuture();
    }

    /**
     * Same prefix filter as suggestKnownBlocks, but only over ids already on the blacklist, so
     * remove offers only entries it can delete.
     */
    private static CompletableFuture<Suggestions> suggestBlacklistedBlocks(SuggestionsBuilder builder) {
        String remaining = builder.getRemainingLowerCase();
        for (String id : GrassConfig.plantBlacklistIds()) {
            if (id.startsWith(remaining)) {
                builder.suggest(id);
            }
        }
        return builder.buildFuture();
    }
}
