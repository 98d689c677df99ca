package org.zalvetro.wardrobe.side.client.resource.model;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;

import org.lwjgl.opengl.GL11;
import org.zalvetro.wardrobe.side.client.resource.model.wavefront.WavefrontFace;
import org.zalvetro.wardrobe.side.client.resource.model.wavefront.WavefrontMesh;
import org.zalvetro.wardrobe.side.client.resource.model.wavefront.WavefrontVector;

/**
 * Feeds Wavefront meshes into the Tessellator as triangles. Subclasses change how each corner is
 * written by overriding pos, texture and normal. One builder can fill several lists in turn: mesh
 * as often as needed, then finish while the list is open.
 */
public class ModelBufferBuilder {

    private static final WavefrontVector NO_TEXTURE = WavefrontVector.of(0F, 0F, 0F);

    protected final BufferBuilder buffer = Tessellator.func_178181_a().func_178180_c();

    private boolean drawing = false;

    public boolean isBackCulling() {
        return false;
    }

    /**
     * Faces with more than three corners are fanned from their first corner, so a quad a b c d
     * becomes a b c and a c d.
     */
    public void mesh(WavefrontMesh mesh) {
        if (!drawing) {
            buffer.func_181668_a(GL11.GL_TRIANGLES, DefaultVertexFormats.field_181710_j);
            drawing = true;
        }

        for (WavefrontFace face : mesh.getFaces()) {
            WavefrontVector faceNormal = faceNormal(face);
            for (int i = 1; i + 1 < face.getSize(); i++) {
                corner(face, 0, faceNormal);
                corner(face, i, faceNormal);
                corner(face, i + 1, faceNormal);
            }
        }
    }

    /**
     * Draws into the list that is open. Nothing happens when no mesh was added since the last
     * finish.
     */
    public void finish() {
        if (drawing) {
            if (isBackCulling()) {
                GL11.glEnable(GL11.GL_CULL_FACE);
            } else {
                GL11.glDisable(GL11.GL_CULL_FACE);
            }
            Tessellator.func_178181_a().func_78381_a();
            drawing = false;
        }
    }

    private void corner(WavefrontFace face, int index, WavefrontVector faceNormal) {
        WavefrontVector texture = face.getTexture(index);
        WavefrontVector normal = face.getNormal(index);

        pos(face.getPosition(index));
        texture(texture != null ? texture : NO_TEXTURE);
        normal(normal != null ? normal : faceNormal);
        buffer.func_181675_d();
    }

    /**
     * The normalised cross product of the first two edges; zero for a degenerate face.
     */
    private static WavefrontVector faceNormal(WavefrontFace face) {
        WavefrontVector a = face.getPosition(0);
        WavefrontVector b = face.getPosition(1);
        WavefrontVector c = face.getPosition(2);

        float ux = b.getX() - a.getX(), uy = b.getY() - a.getY(), uz = b.getZ() - a.getZ();
        float vx = c.getX() - a.getX(), vy = c.getY() - a.getY(), vz = c.getZ() - a.getZ();

        float x = uy * vz - uz * vy;
        float y = uz * vx - ux * vz;
        float z = ux * vy - uy * vx;
        float length = (float) Math.sqrt(x * x + y * y + z * z);

        return length > 0F ? WavefrontVector.of(x / length, y / length, z / length) : WavefrontVector.of(0F, 0F, 0F);
    }

    protected void pos(WavefrontVector vector) {
        buffer.func_181662_b(vector.getX(), vector.getY(), vector.getZ());
    }

    protected void texture(WavefrontVector vector) {
        buffer.func_187315_a(vector.getX(), vector.getY());
    }

    protected void normal(WavefrontVector vector) {
        buffer.func_181663_c(vector.getX(), vector.getY(), vector.getZ());
    }
}
