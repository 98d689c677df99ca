/*
 * A companion whose renderer draws its model at the owner's position, turned by a yaw interpolated
 * from two owner fields and bobbing by up to 0.1 units over a 3 second cycle. The configured
 * offset, rotations and scale are applied after that yaw, so they act relative to the owner's
 * facing.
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
            public void render(RenderCompanionContext context, double x, double y, double z, float yaw, float partialTicks) {
                GL11.glPushMatrix();

                // bobbing offset with a 3 second period
                final double yOff = Math.sin(
                        System.currentTimeMillis() % 3000L / 3000d * 2d * Math.PI) * 0.1d;

                GL11.glTranslated(x, y, z);

                // The yaw argument is replaced: field_70760_ar is blended toward field_70761_aq by
                // partialTicks, e.g. 80 and 90 at 0.5 give 85.
                yaw = context.getOwner().field_70760_ar + (context.getOwner().field_70761_aq - context.getOwner().field_70760_ar) * partialTicks;
                GL11.glRotatef(-yaw, 0f, 1f, 0f);

                GL11.glTranslated(
                        this.offset.x,
                        this.offset.y + yOff,
                        this.offset.z);
                // Rotations apply in z, y, x order; zero angles are skipped.
                if (this.rotate.z != 0f) {
                    GL11.glRotatef(this.rotate.z, 0f, 0f, 1f);
                }
                if (this.rotate.y != 0f) {
                    GL11.glRotatef(this.rotate.y, 0f, 1f, 0f);
                }
                if (this.rotate.x != 0f) {
                    GL11.glRotatef(this.rotate.x, 1f, 0f, 0f);
                }
                // Scaling is skipped when all three axes equal 1.
                if (this.scale.x != 1f | this.scale.y != 1f | this.scale.z != 1f) {
                    GL11.glScalef(this.scale.x, this.scale.y, this.scale.z);
                }

                GL11.glEnable(GL11.GL_BLEND);
                GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                GL11.glDisable(GL11.GL_LIGHTING);
                GL11.glColor4f(1f, 1f, 1f, 1f);
                this.texture.getContent().bind();
                this.model.getContent().getCompiledList().draw();
                GL11.glEnable(GL11.GL_LIGHTING);

                GL11.glPopMatrix();
            }
        };
    }

}
