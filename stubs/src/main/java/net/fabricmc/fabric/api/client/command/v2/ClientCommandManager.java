// Stand-in for Fabric API's ClientCommandManager.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher.Node;
import com.mojang.brigadier.arguments.ArgumentType;

public interface ClientCommandManager {
    static Node<FabricClientCommandSource> literal(String name) {
        return new Node<>(name, null);
    }

    static Node<FabricClientCommandSource> argument(String name, ArgumentType<?> type) {
        return new Node<>(name, type);
    }
}
