/*
 * Writes an OBJ model and a PNG texture into the wardrobe directory once, launches the game, then
 * registers both with their managers. The tests check loading on first use, slot visibility,
 * texture binding, release after unused ticks, and a missing file. Content is null right after
 * registering and is obtained through Game.await, so loading is expected to happen after
 * registration rather than inside it.
 */
package org.zalvetro.wardrobe.side.client.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.client.model.ModelRenderer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.opengl.GL11;
import org.zalvetro.wardrobe.Game;
import org.zalvetro.wardrobe.side.client.resource.basic.ArmorModel;
import org.zalvetro.wardrobe.side.client.resource.basic.Texture;
import org.zalvetro.wardrobe.side.client.resource.model.ModelCompiledList;

/** Models and textures load on first use, armor models are released after 1200 unused ticks. */
public class ResourceTest {
    /**
     * Texture properties with neither clamp nor blur; every texture in these tests is registered
     * with them.
     */
    private static final Texture.Properties PLAIN = new Texture.Properties() {
        @Override public boolean isClamp() { return false; }
        @Override public boolean isBlur() { return false; }
    };

    @BeforeClass
    public static void start() throws Exception {
        // Four meshes are written; the test expects three renderers to end up with exactly one
        // child each. The title case differs ("Chestplate" and "chestplate"), and the cape title
        // has no colon.
        Game.obj("models/armor.obj",
                "Chestplate:Body_front", Game.box(-.3, .3, .7, 1.55, -.18, .18),
                "chestplate:handright", Game.box(-.52, -.23, .8, 1.58, -.16, .16),
                "helmet:head", Game.box(-.3, .3, 1.45, 2.05, -.3, .3),
                "cape", Game.box(-.3, .3, .2, 1.5, .2, .25));
        Game.png("textures/armor.png", Game.GREEN);
        Game.launch();
    }

    @Test
    public void armorModelLoadsOnFirstUseAndIsRebuiltAfterItsHoldTicks() throws Exception {
        Resource<ArmorModel> resource = ArmorModel.getManager().registerResource(new File(Game.WARDROBE, "models/armor.obj"), null);
        assertNull(resource.getContent());
        // The first getContent returned null, so the model is taken through Game.await on the same
        // getter.
        ArmorModel model = Game.await(resource::getContent);

        ModelRenderer body = model.field_78115_e, arm = model.field_178723_h, head = model.field_78116_c;
        assertEquals(1, body.field_78805_m.size());
        assertEquals(1, arm.field_78805_m.size());
        assertEquals(1, head.field_78805_m.size());
        // This renderer receives no child from the four meshes, so its child list may be null or
        // empty.
        assertTrue(model.field_178724_i.field_78805_m == null || model.field_178724_i.field_78805_m.isEmpty());
        // The compiled list is kept so its existence can still be checked after the model is
        // released.
        ModelCompiledList list = list(body.field_78805_m.get(0));
        assertTrue(list.exists());
        assertTrue(list(head.field_78805_m.get(0)).exists());

        // Showing only the helmet slot leaves the head child visible and hides both chestplate
        // children.
        model.setModelSlotVisible(ArmorModel.Slot.HELMET);
        assertTrue(head.field_78805_m.get(0).field_78806_j);
        assertFalse(body.field_78805_m.get(0).field_78806_j);
        assertFalse(arm.field_78805_m.get(0).field_78806_j);

        Resource<Texture> texture = Texture.getManager().registerResource(new File(Game.WARDROBE, "textures/armor.png"), PLAIN);
        Game.await(texture::getContent).bind();
        // A successful bind leaves a texture name greater than zero in GL_TEXTURE_BINDING_2D.
        assertTrue(GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D) > 0);

        assertSame(model, resource.getContent());
        // getContent was just called, so 1199 ticks stay under the hold and the same model and
        // list remain. The getContent that follows restarts the count, so the next 1200 ticks
        // alone must release it.
        Game.ticks(1199);
        assertTrue(list.exists());
        assertSame(model, resource.getContent());
        Game.ticks(1200);
        // Once released, the old compiled list no longer exists. getContent then returns a new
        // model, without await, and that model has its own compiled list.
        assertFalse(list.exists());
        ArmorModel rebuilt = resource.getContent();
        assertNotNull(rebuilt);
        assertNotSame(model, rebuilt);
        assertTrue(list(rebuilt.field_78115_e.field_78805_m.get(0)).exists());
        // The texture getter keeps returning the same object across all these ticks.
        assertSame(texture.getContent(), Game.await(texture::getContent));
    }

    @Test
    public void missingFileStaysNullAndIsLoggedOnce() throws Exception {
        // Warnings are cleared so that only this test's warnings are counted.
        Game.warnings.clear();
        Resource<Texture> texture = Texture.getManager().registerResource(new File(Game.WARDROBE, "textures/none.png"), PLAIN);
        // Twenty rounds of getContent, one tick and a short sleep allow for repeated load
        // attempts. The missing file must still give null every time and leave a single warning.
        for (int i = 0; i < 20; i++) {
            assertNull(texture.getContent());
            Game.ticks(1);
            Thread.sleep(5);
        }
        assertEquals(1, Game.warnings.size());
    }

    /**
     * Reaches the non-public getCompiledList of a renderer child through reflection.
     */
    private static ModelCompiledList list(ModelRenderer child) throws Exception {
        Method method = child.getClass().getDeclaredMethod("getCompiledList");
        method.setAccessible(true);
        return (ModelCompiledList) method.invoke(child);
    }
}
