/*
 * Injects at the tail of two class_631 methods and passes the affected section or chunk, together
 * with the shadowed client level, to GrassRenderPass for invalidation.
 */
package com.obtalix.shortgrass.mixin;

import com.obtalix.shortgrass.client.render.GrassRenderPass;

import java.util.function.Consumer;

import net.minecraft.class_1944;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2818;
import net.minecraft.class_4076;
import net.minecraft.class_631;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_631.class)
public abstract class ClientChunkCacheMixin {
    /**
     * The shadowed level goes with every invalidation so GrassRenderPass knows which level the
     * position belongs to.
     */
    @Shadow
    @Final
    class_638 field_16525;

    /**
     * Only the section position is forwarded; the class_1944 argument is ignored, so every call
     * invalidates that section.
     */
    @Inject(method = "method_12247", at = @At("TAIL"))
    private void grassiergrass$invalidateGrassLighting(class_1944 type, class_4076 pos, CallbackInfo ci) {
        GrassRenderPass.invalidateLightSection(field_16525, pos);
    }

    /**
     * Runs after method_16020 returns; only the chunk x and z are used, while the buffer, tag,
     * consumer and returned value are ignored.
     */
    @Inject(method = "method_16020", at = @At("TAIL"))
    private void grassiergrass$invalidateGrassChunk(int x, int z, class_2540 buf, class_2487 tag,
                                                    Consumer<?> consumer,
                                                    CallbackInfoReturnable<class_2818> cir) {
        GrassRenderPass.invalidateChunk(field_16525, x, z);
    }
}
