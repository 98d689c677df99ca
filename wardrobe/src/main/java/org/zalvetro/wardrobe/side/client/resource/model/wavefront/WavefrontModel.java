/*
 * Holds the meshes WavefrontReader collected, in file order; the list is kept as passed, and
 * getMesh indexes it from 0.
 */
package org.zalvetro.wardrobe.side.client.resource.model.wavefront;

import java.util.List;

/**
 * The meshes of one file, in file order.
 */
public class WavefrontModel {

    private final List<WavefrontMesh> meshes;

    WavefrontModel(List<WavefrontMesh> meshes) {
        this.meshes = meshes;
    }

    public int getSize() {
        return meshes.size();
    }

    public WavefrontMesh getMesh(int index) {
        return meshes.get(index);
    }
}
