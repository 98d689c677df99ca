/*
 * Builds a GL shader program from an optional vertex and an optional fragment resource, and binds
 * it for drawing. compile() builds the program only while id is 0. It reads and compiles each
 * given stage through compileShader, attaches it, then calls initUniforms() so subclasses can look
 * up their uniforms. delete() sets id back to 0, so a later compile() builds it again. bind() and
 * unbind() make this id or 0 the active program.
 */
package org.zalvetro.wardrobe.side.client.shader;

import java.io.BufferedInputStream;
import java.nio.ByteBuffer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.resources.IResource;
import net.minecraft.util.ResourceLocation;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL20;

public class Shader {
    /**
     * Pairs each shader stage with a GL20 shader-type constant, which compileShader passes on
     * through getMode().
     */
    public enum Type {
        VERTEX(GL20.GL_VERTEX_SHADER),
        FRAMGENT(GL20.GL_FRAGMENT_SHADER);

        private final int mode;

        Type(int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return mode;
        }
    }

    /**
     * Returns the new shader id, or -1 when reading or compiling throws. A zero result from the
     * status query is turned into an exception, so it takes the same cleanup path as a read error.
     */
    private static int compileShader(ResourceLocation location, Type type) {
        int shaderId = 0;
        try {
            shaderId = OpenGlHelper.func_153195_b(type.getMode());
            byte[] bytes;
            // The resource, and with it its stream, is closed once read.
            try (IResource resource = Minecraft.func_71410_x()
                    .func_110442_L()
                    .func_110536_a(location)) {
                bytes = IOUtils.toByteArray(new BufferedInputStream(resource.func_110527_b()));
            }
            ByteBuffer buffer = BufferUtils.createByteBuffer(bytes.length);
            buffer.put(bytes);
            // Rewinds to the start so the whole source is read from the buffer, not the empty tail
            // left after put().
            buffer.position(0);
            OpenGlHelper.func_153169_a(shaderId, buffer);
            OpenGlHelper.func_153170_c(shaderId);
            if (OpenGlHelper.func_153157_c(shaderId, OpenGlHelper.field_153208_p) == 0) {
                throw new RuntimeException("Error creating shader <" + location.toString() + ">: " + StringUtils.trim(OpenGlHelper.func_153158_d(shaderId, 32768)));
            }
            return shaderId;
        } catch (Exception e) {
            e.printStackTrace();
            // A shader that failed is deleted; 0, when none was created, is ignored by GL.
            OpenGlHelper.func_153180_a(shaderId);
        }
        // Reached only from the catch block.
        return -1;
    }

    /**
     * 0 means no program has been built; compile() acts only then, and delete() restores it.
     */
    private int id = 0;
    private final ResourceLocation vertex;
    private final ResourceLocation fragment;

    public Shader(ResourceLocation vertex, ResourceLocation fragment) {
        this.vertex = vertex;
        this.fragment = fragment;
    }

    public int getId() {
        return id;
    }

    public ResourceLocation getVertex() {
        return vertex;
    }

    public ResourceLocation getFragment() {
        return fragment;
    }

    public final void compile() {
        if (id == 0) {
            try {
                id = OpenGlHelper.func_153183_d();
                // -1 marks a stage that was skipped. The > 0 checks below pass over it, and also
                // over the -1 that compileShader returns on failure.
                int vertexId = -1, fragmentId = -1;
                if (vertex != null)
                    OpenGlHelper.func_153178_b(id, vertexId = compileShader(vertex, Type.VERTEX));
                if (fragment != null)
                    OpenGlHelper.func_153178_b(id, fragmentId = compileShader(fragment, Type.FRAMGENT));
                OpenGlHelper.func_153179_f(id);
                // Attached shaders are only flagged for deletion: they go with the program in
                // delete().
                if (vertexId > 0)
                    OpenGlHelper.func_153180_a(vertexId);
                if (fragmentId > 0)
                    OpenGlHelper.func_153180_a(fragmentId);
                // Runs last, after both stages and the program call above, so subclasses read the
                // final id through getId().
                initUniforms();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void delete() {
        if (id != 0) {
            OpenGlHelper.func_153187_e(id);
            id = 0;
        }
    }

    /**
     * Hook for subclasses, called once per build by compile(); it does nothing here.
     */
    protected void initUniforms() {
    }

    /**
     * Uses the current id, which is 0 before compile() or after delete(); binding then has the
     * same effect as unbind().
     */
    public void bind() {
        OpenGlHelper.func_153161_d(id);
    }

    public void unbind() {
        OpenGlHelper.func_153161_d(0);
    }
}
