package com.obtalix.shortgrass.fabric;

import com.obtalix.shortgrass.config.GrassConfig;

import java.util.List;

import net.fabricmc.fabric.api.renderer.v1.model.ForwardingBakedModel;
import net.minecraft.class_1087;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_777;

/**
 * Stands in for a plant's baked model so the terrain draws nothing where the mod draws the
 * animated plant itself.
 */
public final class HiddenBakedModelFabric extends ForwardingBakedModel {
    /**
     * A block id rather than a state, so all variants of a plant follow one blacklist entry.
     */
    private final class_2960 blockId;

    public HiddenBakedModelFabric(class_2960 blockId, class_1087 wrapped) {
        this.blockId = blockId;
        // Sets the field inherited from ForwardingBakedModel, which the blacklisted path draws
        // from.
        this.wrapped = wrapped;
    }

    @Override
    public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
        // The blacklist is read on every call rather than at bake time, so a blacklist change only
        // needs a terrain rebuild, not a model reload, to show the vanilla plant again.
        if (GrassConfig.isPlantBlacklisted(this.blockId)) {
            return this.wrapped.method_4707(state, face, random);
        }
        // Empty for every face, so this block adds no quads to the terrain.
        return List.of();
    }
}
