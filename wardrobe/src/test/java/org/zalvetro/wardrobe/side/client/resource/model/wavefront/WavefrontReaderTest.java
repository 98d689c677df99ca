/*
 * Writes a small OBJ file with a comment, a material library line, four positions, three texture
 * coordinates and two normals. It reads the file and checks the two meshes opened by the o and g
 * lines, and their faces in each index form. Finally it feeds the head mesh to a
 * ModelBufferBuilder whose pos override records x values, showing how faces become triangles.
 */
package org.zalvetro.wardrobe.side.client.resource.model.wavefront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.zalvetro.wardrobe.side.client.resource.model.ModelBufferBuilder;

/** The Wavefront OBJ faces that models rest on: index forms, negative indexes, quads, mesh titles. */
public class WavefrontReaderTest {

    @Test
    public void facesTakeEveryIndexFormAndMeshesTheirTitles() throws Exception {
        File file = File.createTempFile("model", ".obj");
        Files.write(file.toPath(), ("# comment\nmtllib x.mtl\n"
                + "v 0 0 0\nv 1 0 0\nv 1 1 0\nv 0 1 0\nvt 0 0\nvt 1 0\nvt 1 1\nvn 0 0 1\nvn 0 1 0\n"
                + "o helmet:head\nf 1 2 3 4\nf 1/1 2/2 3/3\n"
                + "g chestplate:body\ns off\nf 1//2 2//2 3//1\nf -4/-3/-2 -3/-2/-1 -2/-1/-1\n").getBytes("UTF-8"));
        WavefrontModel model = WavefrontReader.read(file);

        // The comment, mtllib and "s off" lines add no mesh; only the o and g titles do.
        assertEquals(2, model.getSize());
        WavefrontMesh head = model.getMesh(0), body = model.getMesh(1);
        assertEquals("helmet:head", head.getTitle());
        assertEquals("chestplate:body", body.getTitle());

        WavefrontFace quad = head.getFaces().get(0);
        assertEquals(4, quad.getSize());
        // Corner 2 of "f 1 2 3 4" is vertex 3, (1, 1, 0). Faces written with bare indexes have no
        // texture or normal.
        assertEquals(1F, quad.getPosition(2).getY(), 0F);
        assertNull(quad.getTexture(0));
        assertNull(quad.getNormal(0));
        // In "1/1 2/2 3/3", corner 1 takes vt 2, which is (1, 0).
        assertEquals(1F, head.getFaces().get(1).getTexture(1).getX(), 0F);

        // "1//2" skips the texture and takes normal 2, (0, 1, 0); "3//1" at corner 2 takes normal
        // 1, (0, 0, 1).
        WavefrontFace normals = body.getFaces().get(0);
        assertNull(normals.getTexture(0));
        assertEquals(1F, normals.getNormal(0).getY(), 0F);
        assertEquals(1F, normals.getNormal(2).getZ(), 0F);

        // Negative indexes count back from the end of each list. For positions, -3 is vertex 2 (1,
        // 0, 0) and -2 is vertex 3 (1, 1, 0). For textures, -2 is vt 2 (1, 0). For normals, -2 is
        // normal 1 (0, 0, 1) and -1 is normal 2 (0, 1, 0).
        WavefrontFace negative = body.getFaces().get(1);
        assertEquals(1F, negative.getPosition(1).getX(), 0F);
        assertEquals(1F, negative.getPosition(2).getY(), 0F);
        assertEquals(1F, negative.getTexture(1).getX(), 0F);
        assertEquals(1F, negative.getNormal(0).getZ(), 0F);
        assertEquals(1F, negative.getNormal(1).getY(), 0F);

        // Faces of more than three corners are drawn as a fan of triangles: a b c, a c d.
        List<Float> xs = new ArrayList<>();
        new ModelBufferBuilder() {
            @Override
            protected void pos(WavefrontVector vector) {
                xs.add(vector.getX());
            }
        }.mesh(head);
        // The quad gives x values 0, 1, 1 for corners 1 2 3 and 0, 1, 0 for corners 1 3 4. The
        // second face, the triangle of vertices 1 2 3, adds 0, 1, 1.
        assertEquals(Arrays.asList(0F, 1F, 1F, 0F, 1F, 0F, 0F, 1F, 1F), xs);
    }
}
