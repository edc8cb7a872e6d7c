// Stand-in for Mod Menu's API entrypoint.
package com.terraformersmc.modmenu.api;
public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
