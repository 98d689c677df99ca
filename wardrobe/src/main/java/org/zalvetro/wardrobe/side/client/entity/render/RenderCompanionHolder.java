/*
 * Renderer for companion entities. Each render call is passed to the render object the entity
 * holds, along with the entity's context. Nothing is drawn when the entity has no render object or
 * its shouldRender returns false. The texture lookup returns null, and the delegate binds its own
 * texture, as CompanionFlyHead's render does.
 */
package org.zalvetro.wardrobe.side.client.entity.render;

import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.zalvetro.wardrobe.side.client.entity.CEntityCompanion;

public class RenderCompanionHolder extends Render {
    public RenderCompanionHolder(RenderManager renderManager) {
        super(renderManager);
    }

    @Override
    public void func_76986_a(Entity entity, double x, double y, double z, float yaw,
            float partialTicks) {
        // The cast requires this renderer to be used only for CEntityCompanion instances; any
        // other entity throws ClassCastException.
        CEntityCompanion companion = (CEntityCompanion)entity;
        RenderCompanionContext context = companion.getContext();
        RenderCompanion render = companion.getRender();
        if (render != null && render.shouldRender(context)) render.render(context, x, y, z, yaw, partialTicks);
    }

    @Override
    protected ResourceLocation func_110775_a(Entity entity) {
        return null;
    }
}
