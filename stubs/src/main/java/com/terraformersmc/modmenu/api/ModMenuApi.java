// Stand-in for Mod Menu's API entrypoint: a mod hands out its config screen factory.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() { return parent -> null; }
}
