package org.zalvetro.wardrobe.side.client.resource.model;

import org.lwjgl.opengl.GL11;

/**
 * One OpenGL display list. The id is 0 before gen and after delete.
 */
public class ModelCompiledList {

    private int id = 0;

    public void gen() {
        id = GL11.glGenLists(1);
    }

    public void begin() {
        GL11.glNewList(id, GL11.GL_COMPILE);
    }

    public void end() {
        GL11.glEndList();
    }

    public void draw() {
        GL11.glCallList(id);
    }

    public void delete() {
        GL11.glDeleteLists(id, 1);
        id = 0;
    }

    public boolean exists() {
        return id != 0;
    }
}
