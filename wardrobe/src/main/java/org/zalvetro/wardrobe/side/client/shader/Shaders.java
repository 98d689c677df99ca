/*
 * Keeps the shader programs the client uses and compiles them together. Each constant is added to
 * REGISTRY when this class initializes, and initialize() calls compile() on each in insertion
 * order.
 */
package org.zalvetro.wardrobe.side.client.shader;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;

import org.zalvetro.wardrobe.side.client.shader.base.ShaderSkinOverlay;

public class Shaders {
    private static final List<Shader> REGISTRY = new ArrayList<>();

    @SuppressWarnings("unused")
    private static <T extends Shader> T register(Class<T> clazz) {
        try {
            return register(clazz.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static <T extends Shader> T register(T shader) {
        REGISTRY.add(shader);
        return shader;
    }

    /**
     * Has only a fragment stage; the null vertex location makes compile() skip the vertex shader.
     */
    public static final ShaderSkinOverlay SKIN_OVERLAY = register(
            new ShaderSkinOverlay(null,
                    new ResourceLocation("wardrobe", "shaders/skin_overlay.fsh")));

    public static void initialize() {
        REGISTRY.forEach(Shader::compile);
    }
}
