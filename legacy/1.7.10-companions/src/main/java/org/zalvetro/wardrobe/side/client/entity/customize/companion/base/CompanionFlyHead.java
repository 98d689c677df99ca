/*
 * Companion whose model is drawn at an offset from the render position. The model turns with its
 * owner and bobs up and down over time. createRender returns a RenderModel whose render pushes a
 * matrix and translates to the given position. It then applies the owner's interpolated yaw, the
 * configured offset plus the bob, and the configured rotations and scale. Finally it draws the
 * textured compiled model without lighting, re-enables lighting and pops the matrix.
 */
package org.zalvetro.wardrobe.side.client.entity.customize.companion.base;

import com.google.gson.JsonObject;

import org.lwjgl.opengl.GL11;
import org.zalvetro.wardrobe.side.client.entity.render.RenderCompanionContext;

public class CompanionFlyHead extends CompanionBase {
    public CompanionFlyHead(String name) {
        super(name);
    }

    @Override
    protected RenderBase createRender(JsonObject section) throws Exception {
        return new RenderModel(section) {

            @Override
            public void render(RenderCompanionContext context, double x, double y, double z, float yaw,
                    float partialTicks) {
                GL11.glPushMatrix();
                // The bob has a 3000 ms period and a 0.1 amplitude. At 750 ms into the cycle,
                // sin(π/2) = 1 gives +0.1, and at 2250 ms it gives -0.1. It runs on wall-clock
                // time, not partialTicks.
                double yOff = Math.sin((System.currentTimeMillis() % 3000L) / 3000.0 * 2.0 * Math.PI) * 0.1;
                GL11.glTranslated(x, y, z);
                // The incoming yaw argument is replaced with a value interpolated by partialTicks
                // from the owner's field_70760_ar toward field_70761_aq. For example, 10 and 20 at
                // partialTicks 0.5 give 15.
                yaw = context.getOwner().field_70760_ar + (context.getOwner().field_70761_aq - context.getOwner().field_70760_ar) * partialTicks;
                GL11.glRotatef(-yaw, 0.0F, 1.0F, 0.0F);
                // The offset is applied after the yaw rotation, so it moves with the owner's
                // facing.
                GL11.glTranslated(offset.x, offset.y + yOff, offset.z);
                // Rotations apply in Z, Y, X order, and zero angles or a unit scale skip their GL
                // call.
                if (rotate.z != 0.0F) GL11.glRotatef(rotate.z, 0.0F, 0.0F, 1.0F);
                if (rotate.y != 0.0F) GL11.glRotatef(rotate.y, 0.0F, 1.0F, 0.0F);
                if (rotate.x != 0.0F) GL11.glRotatef(rotate.x, 1.0F, 0.0F, 0.0F);
                if (scale.x != 1.0F || scale.y != 1.0F || scale.z != 1.0F) GL11.glScalef(scale.x, scale.y, scale.z);
                // White color keeps earlier color state from tinting the texture. Lighting is
                // re-enabled before the pop so later rendering gets it back.
                GL11.glDisable(GL11.GL_LIGHTING);
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
                texture.getContent().bind();
                model.getContent().getCompiledList().draw();
                GL11.glEnable(GL11.GL_LIGHTING);
                GL11.glPopMatrix();
            }

        };
    }
}
