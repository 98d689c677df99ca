package org.zalvetro.wardrobe.side.client.resource.model.wavefront;

import java.util.ArrayList;
import java.util.List;

/**
 * The faces of one "o" or "g" section, titled by its name.
 */
public class WavefrontMesh {

    private final String title;
    private final List<WavefrontFace> faces = new ArrayList<>();

    WavefrontMesh(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public List<WavefrontFace> getFaces() {
        return faces;
    }
}
