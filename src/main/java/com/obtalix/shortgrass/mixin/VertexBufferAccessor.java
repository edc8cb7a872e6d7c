package com.obtalix.shortgrass.mixin;

import net.minecraft.class_291;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * The Iris path hands the drawn buffer's GL id to the compute shader as its output SSBO, and the
 * game keeps that id private.
 */
@Mixin(class_291.class)
public interface VertexBufferAccessor {
    /**
     * Mixin fails to apply if the target class has no field named field_1594.
     */
    @Accessor("field_1594")
    int grassiergrass$getVertexBufferId();
}
