/*
 * Program with no uniforms of its own. It keeps the base compile, bind and delete behaviour, and
 * its initUniforms() only calls the base hook.
 */
package org.zalvetro.wardrobe.side.client.shader.base;

import net.minecraft.util.ResourceLocation;

import org.zalvetro.wardrobe.side.client.shader.Shader;

public class ShaderSkinParallax extends Shader {
    public ShaderSkinParallax(ResourceLocation vertex, ResourceLocation fragment) {
        super(vertex, fragment);
    }

    @Override
    protected void initUniforms() {
        super.initUniforms();
    }
}
