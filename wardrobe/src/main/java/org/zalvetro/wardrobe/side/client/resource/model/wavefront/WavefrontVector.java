package org.zalvetro.wardrobe.side.client.resource.model.wavefront;

/**
 * An immutable triple: a position, a normal, or texture coordinates (u, v, w).
 */
public final class WavefrontVector {

    private final float x, y, z;

    private WavefrontVector(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static WavefrontVector of(float x, float y, float z) {
        return new WavefrontVector(x, y, z);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }
}
