package org.zalvetro.wardrobe.side.client.resource.model.wavefront;

/**
 * A polygon of three or more corners. A corner's texture or normal is null when the file gave
 * none.
 */
public class WavefrontFace {

    private final WavefrontVector[] positions;
    private final WavefrontVector[] textures;
    private final WavefrontVector[] normals;

    WavefrontFace(WavefrontVector[] positions, WavefrontVector[] textures, WavefrontVector[] normals) {
        this.positions = positions;
        this.textures = textures;
        this.normals = normals;
    }

    public int getSize() {
        return positions.length;
    }

    public WavefrontVector getPosition(int corner) {
        return positions[corner];
    }

    public WavefrontVector getTexture(int corner) {
        return textures[corner];
    }

    public WavefrontVector getNormal(int corner) {
        return normals[corner];
    }
}
