/*
 * Skin-overlay program with four sampler uniforms. initUniforms() caches each uniform location
 * right after compile() builds the program. The setters write an integer into those locations, so
 * they work only after compile() and while this program is bound.
 */
package org.zalvetro.wardrobe.side.client.shader.base;

import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL20;
import org.zalvetro.wardrobe.side.client.shader.Shader;

public class ShaderSkinOverlay extends Shader {
    /**
     * Each location stays 0, the int default, until initUniforms() runs.
     */
    private int locationTexSkin;
    private int locationTexOverlay;
    private int locationTexLight;
    private int locationTexMask;

    public ShaderSkinOverlay(ResourceLocation vertex, ResourceLocation fragment) {
        super(vertex, fragment);
    }

    @Override
    protected void initUniforms() {
        super.initUniforms();
        locationTexSkin = OpenGlHelper.func_153194_a(getId(), "texSkin");
        locationTexOverlay = OpenGlHelper.func_153194_a(getId(), "texOverlay");
        locationTexLight = OpenGlHelper.func_153194_a(getId(), "texLight");
        locationTexMask = OpenGlHelper.func_153194_a(getId(), "texMask");
    }

    /**
     * texid is written as the uniform's integer value; each of the other setters does the same for
     * its own location.
     */
    public void setTexSkin(int texid) {
        GL20.glUniform1i(locationTexSkin, texid);
    }

    public void setTexOverlay(int texid) {
        GL20.glUniform1i(locationTexOverlay, texid);
    }

    public void setTexLight(int texid) {
        GL20.glUniform1i(locationTexLight, texid);
    }

    public void setTexMask(int texid) {
        GL20.glUniform1i(locationTexMask, texid);
    }
}
