package org.zalvetro.wardrobe.side.client.resource.model.wavefront;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the v, vt, vn, f, o and g lines of a Wavefront .obj file; every other line is skipped.
 */
public class WavefrontReader {

    /**
     * Faces before the first o or g line go into a mesh titled "default". A bad number, a bad
     * index or a face with fewer than three corners fails the whole file.
     */
    public static WavefrontModel read(File file) throws IOException {
        List<WavefrontVector> positions = new ArrayList<>();
        List<WavefrontVector> textures = new ArrayList<>();
        List<WavefrontVector> normals = new ArrayList<>();
        List<WavefrontMesh> meshes = new ArrayList<>();
        WavefrontMesh mesh = null;

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            int number = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                number++;
                line = line.trim();
                String[] tokens = line.split("\\s+");
                try {
                    switch (tokens[0]) {
                        case "v":
                            positions.add(vector(tokens[1], tokens[2], tokens[3]));
                            break;
                        case "vt":
                            // w is optional and defaults to 0.
                            textures.add(vector(tokens[1], tokens[2], tokens.length > 3 ? tokens[3] : "0"));
                            break;
                        case "vn":
                            normals.add(vector(tokens[1], tokens[2], tokens[3]));
                            break;
                        case "o":
                        case "g":
                            // The title is the rest of the line, e.g. "chestplate:body_front".
                            mesh = new WavefrontMesh(line.substring(1).trim());
                            meshes.add(mesh);
                            break;
                        case "f":
                            if (mesh == null) {
                                mesh = new WavefrontMesh("default");
                                meshes.add(mesh);
                            }
                            mesh.getFaces().add(face(tokens, positions, textures, normals));
                            break;
                        default:
                            break;
                    }
                } catch (RuntimeException e) {
                    throw new IOException(String.format("Broken line %d of %s: %s", number, file, line), e);
                }
            }
        }

        return new WavefrontModel(meshes);
    }

    private static WavefrontVector vector(String x, String y, String z) {
        return WavefrontVector.of(Float.parseFloat(x), Float.parseFloat(y), Float.parseFloat(z));
    }

    /**
     * Each corner is v, v/vt, v//vn or v/vt/vn.
     */
    private static WavefrontFace face(String[] tokens, List<WavefrontVector> positions, List<WavefrontVector> textures, List<WavefrontVector> normals) {
        int size = tokens.length - 1;
        if (size < 3) {
            throw new IllegalArgumentException("A face needs at least three corners");
        }

        WavefrontVector[] facePositions = new WavefrontVector[size];
        WavefrontVector[] faceTextures = new WavefrontVector[size];
        WavefrontVector[] faceNormals = new WavefrontVector[size];

        for (int i = 0; i < size; i++) {
            String[] parts = tokens[i + 1].split("/", -1);
            facePositions[i] = get(positions, parts[0]);
            if (parts.length > 1 && !parts[1].isEmpty()) {
                faceTextures[i] = get(textures, parts[1]);
            }
            if (parts.length > 2 && !parts[2].isEmpty()) {
                faceNormals[i] = get(normals, parts[2]);
            }
        }

        return new WavefrontFace(facePositions, faceTextures, faceNormals);
    }

    /**
     * Indexes start at 1; a negative index counts back from the last vector read so far, so -1 is
     * the last one.
     */
    private static WavefrontVector get(List<WavefrontVector> vectors, String index) {
        int i = Integer.parseInt(index);
        return vectors.get(i > 0 ? i - 1 : vectors.size() + i);
    }
}
