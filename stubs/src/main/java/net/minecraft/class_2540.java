// Stand-in for Minecraft's PacketByteBuf: the chunk packet's block data.
package net.minecraft;

import java.util.Map;

public record class_2540(Map<class_2338, class_2680> blocks) {
}
