// Stand-in for Fabric API's ClientCommandManager.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.builder.*;

public final class ClientCommandManager {
    public static LiteralArgumentBuilder<FabricClientCommandSource> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    public static <T> RequiredArgumentBuilder<FabricClientCommandSource, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }
}
