/*
 * After a block is set on class_638, invalidates the grass data in GrassRenderPass for that block
 * when its state changed, or only the light data of the block's section when it did not.
 */
package com.obtalix.shortgrass.mixin;

import com.obtalix.shortgrass.client.render.GrassRenderPass;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4076;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_638.class)
public abstract class ClientLevelMixin {
    @Inject(method = "method_8413", at = @At("TAIL"))
    private void grassiergrass$invalidateGrassSection(class_2338 pos, class_2680 oldState, class_2680 newState,
                                                      int flags, CallbackInfo ci) {
        class_638 level = (class_638) (Object) this;
        // The reference check is a quick path; equals then sends distinct but equal states to the
        // light-only branch, just as identical ones are.
        if (oldState != newState && !oldState.equals(newState)) {
            GrassRenderPass.invalidateBlock(level, pos);
        } else {
            GrassRenderPass.invalidateLightSection(level, class_4076.method_18682(pos));
        }
    }
}
