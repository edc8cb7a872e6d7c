// Stand-in for Mod Menu's ConfigScreenFactory: builds a config screen over its parent.
package com.terraformersmc.modmenu.api;

public interface ConfigScreenFactory<S extends net.minecraft.class_437> {
    S create(net.minecraft.class_437 parent);
}
