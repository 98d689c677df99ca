/*
 * Player effect setup run at client post-init: it logs the render injection step and reads the
 * render manager instance, then calls init.
 */
package org.zalvetro.wardrobe.side.client.entity.customize.effect;

import net.minecraft.client.renderer.entity.RenderManager;

import org.zalvetro.wardrobe.WardrobeMod;

public class PlayerEffects {
    public static void initialize() {
        inject();
        init();
    }

    private static void inject() {
        WardrobeMod.getLogger().info("Injecting player render...");
        RenderManager renderManager = RenderManager.field_78727_a;
    }

    private static void init() {}
}
