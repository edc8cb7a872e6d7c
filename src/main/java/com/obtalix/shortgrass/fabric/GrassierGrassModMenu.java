package com.obtalix.shortgrass.fabric;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class GrassierGrassModMenu implements ModMenuApi {
    // Mod Menu passes its own screen as the parent, so closing ours returns there.
    @Override
    public ConfigScreenFactory<GrassierGrassConfigScreen> getModConfigScreenFactory() {
        // GrassierGrassConfigScreen must keep a constructor that takes just the parent screen.
        return GrassierGrassConfigScreen::new;
    }
}
