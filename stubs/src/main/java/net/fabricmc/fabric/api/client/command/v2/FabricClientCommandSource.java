// Stand-in for Fabric API's FabricClientCommandSource.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.*;

public interface FabricClientCommandSource {
    void sendFeedback(class_2561 message);
}
