/*
 * Tests the wardrobe's custom armor end to end. The start writes textures, OBJ models and
 * armorsets.json before Game.launch, so the client loads them during start-up. The tests then read
 * ArmorSets, feed customization messages through Game.send, and count coloured pixels in rendered
 * frames. All tests share Game's one client, world and player, and some leave state behind: the
 * render test changes Steve's slots and customization, and the config test re-runs the private
 * init, so its moved file is put back in a finally block.
 */
package org.zalvetro.wardrobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.zalvetro.wardrobe.side.client.capabilities.CCustomization;
import org.zalvetro.wardrobe.side.client.entity.customize.armor.Armor;
import org.zalvetro.wardrobe.side.client.entity.customize.armor.ArmorSet;
import org.zalvetro.wardrobe.side.client.entity.customize.armor.ArmorSets;
import org.zalvetro.wardrobe.side.client.renderer.entity.layers.LayerCustomizedArmor;

/** Armor sets from armorsets.json, the customization message, the custom armor layer. */
public class ArmorTest {
    /**
     * Diamond items looked up by id after launch. The helmet and chestplate are parents of the
     * crystal set; the leggings are not, so they stay on the vanilla layer as a control.
     */
    private static Item helmet, chestplate, leggings;

    @BeforeClass
    public static void start() throws Exception {
        Game.png("textures/green.png", Game.GREEN);
        Game.png("textures/grey.png", 0xFF808080);
        // Box heights are in blocks from the feet, from 0.7 to 2.05, so with Steve facing the
        // camera the three meshes cover his head and upper body.
        Game.obj("models/crystal.obj",
                "helmet:head", Game.box(-.3, .3, 1.45, 2.05, -.3, .3),
                "chestplate:body", Game.box(-.3, .3, .7, 1.55, -.18, .18),
                "chestplate:handright", Game.box(-.52, -.23, .8, 1.58, -.16, .16));
        // Two quads before the face, the left one's normals up toward the lights, the right one's down.
        Game.write("models/shaded.obj", "v -.3 1.45 .35\nv 0 1.45 .35\nv 0 2.05 .35\nv -.3 2.05 .35\nv .3 1.45 .35\nv .3 2.05 .35\n"
                + "vn 0 1 0\nvn 0 -1 0\no helmet:head\nf 1//1 2//1 3//1 4//1\nf 2//2 5//2 6//2 3//2\n");
        // Game.write turns the single quotes into double quotes. The crystal parents mix two armor
        // ids, a stick and an entry with no id, and the first test expects only the two armor
        // items to be kept. The tools set has only a stick parent and bare has no variables, so
        // neither should be registered.
        Game.write("armorsets.json", "{"
                + "'crystal': {'parents': [{'id': 'minecraft:diamond_helmet'}, {'id': 'minecraft:diamond_chestplate'}, {'id': 'minecraft:stick'}, {'name': 'x'}],"
                + "  'variables': {'green': {'model': {'location': 'crystal.obj', 'back-culling': true}, 'texture': {'location': 'green.png'}},"
                + "                'grey': {'model': {'location': 'crystal.obj', 'scale': 1.1}, 'texture': {'location': 'grey.png', 'blur': true, 'clamp': true}},"
                + "                'shaded': {'model': {'location': 'shaded.obj'}, 'texture': {'location': 'green.png'}}}},"
                + "'tools': {'parents': [{'id': 'minecraft:stick'}], 'variables': {'v': {'model': {'location': 'crystal.obj'}, 'texture': {'location': 'green.png'}}}},"
                + "'bare': {'parents': [{'id': 'minecraft:iron_helmet'}], 'variables': {}}}");
        // Launch only after every asset is written, because the sets are read during the client
        // start; the items are resolved afterwards from the started registries.
        Game.launch();
        helmet = Item.func_111206_d("minecraft:diamond_helmet");
        chestplate = Item.func_111206_d("minecraft:diamond_chestplate");
        leggings = Item.func_111206_d("minecraft:diamond_leggings");
    }

    @Test
    public void armorSetsKeepOnlySetsWithArmorParentsAndVariables() {
        ArmorSet set = ArmorSets.getVariables().get("crystal");
        assertEquals(Arrays.asList(helmet, chestplate), set.getParents());
        assertNotNull(set.getArmor("green"));
        assertNull(set.getArmor("blue"));
        // The three variables are green, grey and shaded.
        assertEquals(3, set.getArmors().size());
        assertNull(ArmorSets.getVariables().get("tools"));
        assertNull(ArmorSets.getVariables().get("bare"));
    }

    @Test
    public void missingOrBrokenArmorSetsFileIsLoggedAndLoadingGoesOn() throws Exception {
        // init is private and is run again by reflection, so it loads from whatever file is
        // present at that moment.
        Method init = ArmorSets.class.getDeclaredMethod("init");
        init.setAccessible(true);
        File file = new File(Game.WARDROBE, "armorsets.json");
        File moved = new File(Game.WARDROBE, "armorsets.moved");
        // With the file moved away, the first reload takes the not-found path; the finally block
        // restores the original so later tests still see the crystal set.
        assertTrue(file.renameTo(moved));
        try {
            Game.warnings.clear();
            init.invoke(null);
            // warnings was cleared just before, so the not-found message is entry 0 and the
            // failure logged next is entry 1.
            assertEquals(Arrays.asList("Configurations of ArmorSets was not found!"), Game.warnings);
            // A model block with no location breaks the load. The checks after it show that late
            // is not added while the earlier crystal set survives.
            Game.write("armorsets.json", "{'late': {'parents': [{'id': 'minecraft:iron_boots'}], 'variables': {'v': {'model': {}}}}}");
            init.invoke(null);
            assertEquals("Failed to load ArmorSets configurations!", Game.warnings.get(1));
            assertNull(ArmorSets.getVariables().get("late"));
            assertNotNull(ArmorSets.getVariables().get("crystal"));
        } finally {
            file.delete();
            moved.renameTo(file);
        }
    }

    @Test
    public void customizationMessageMapsEachParentToTheNamedVariable() throws Exception {
        // Alex is a second player in the world, so the message has to reach him by name rather
        // than reach the local Steve.
        EntityPlayerSP alex = new EntityPlayerSP(Game.mc, Game.world, "Alex");
        Game.world.func_72838_d(alex);
        // The pairs are crystal/grey and ghost/green. The unknown set ghost is dropped, and grey
        // is mapped to each crystal parent, giving 2 entries. The aura ghost:aura is unknown as
        // well, so no aura is kept.
        Game.send(0, Game.customization("Alex", new String[]{"crystal", "grey", "ghost", "green"}, "ghost:aura"));
        // A name that matches no player in the world must be ignored without disturbing the checks
        // that follow.
        Game.send(0, Game.customization("Nobody", new String[]{"crystal", "grey"}, (String[]) null));

        CCustomization customization = Game.capability(alex).getCustomization();
        ArmorSet set = ArmorSets.getVariables().get("crystal");
        assertSame(set.getArmor("grey"), customization.getArmor(helmet));
        assertSame(set.getArmor("grey"), customization.getArmor(chestplate));
        assertEquals(2, customization.getArmorMap().size());
        assertEquals(0, customization.getAuras().count());

        // An unknown variable gold for a known set leaves Alex with an empty map, not with the
        // earlier grey entries.
        Game.send(0, Game.customization("Alex", new String[]{"crystal", "gold"}, (String[]) null));
        assertTrue(((CCustomization) Game.capability(alex).getCustomization()).getArmorMap().isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void customArmorIsDrawnPerSlotAndTheRestFallsBackToVanilla() throws Exception {
        RenderManager manager = Game.mc.func_175598_ae();
        Game.mc.connectToServer();
        // Every skin renderer must be the one default RenderPlayer, so the custom layer found on
        // it applies to all skins.
        RenderPlayer renderer = (RenderPlayer) field(RenderManager.class, "field_178637_m").get(manager);
        for (RenderPlayer skin : ((Map<String, RenderPlayer>) field(RenderManager.class, "field_178636_l").get(manager)).values()) {
            assertSame(renderer, skin);
        }
        List<Object> layers = (List<Object>) field(RenderLivingBase.class, "field_177097_h").get(renderer);
        assertTrue(layers.stream().anyMatch(layer -> layer instanceof LayerCustomizedArmor));

        Game.player.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(helmet));
        Game.player.func_184201_a(EntityEquipmentSlot.CHEST, new ItemStack(chestplate));
        Game.player.func_184201_a(EntityEquipmentSlot.LEGS, new ItemStack(leggings));
        // Baseline with all three slots filled and no customization: more than 300
        // diamond-coloured pixels and no pure green.
        int vanilla = Game.count(Game.frame(), ArmorTest::diamond);
        assertTrue(vanilla > 300);
        assertEquals(0, Game.count(Game.frame(), Game.GREEN));

        Game.send(0, Game.customization("Steve", new String[]{"crystal", "green"}, (String[]) null));
        // Until the model has loaded, the vanilla layer draws the slot: the chestplate's at least.
        assertTrue(Game.count(Game.frame(), ArmorTest::diamond) > vanilla / 3);
        // Waits until loaded returns the helmet's armor, meaning its model and texture have both
        // finished loading off the client thread.
        Game.await(ArmorTest::loaded);
        assertTrue(Game.count(Game.frame(), Game.GREEN) > 300);
        // The leggings are no parent of the set: the vanilla layer still draws them.
        int legs = Game.count(Game.frame(), ArmorTest::diamond);
        // Only the leggings are drawn by the vanilla layer now, so their count must fall between
        // 50 pixels and half the full-armor baseline.
        assertTrue(legs > 50 && legs < vanilla / 2);

        // An enchanted item is drawn tinted: the colour the layer leaves set is the tint's.
        ItemStack enchanted = new ItemStack(helmet);
        NBTTagCompound tag = new NBTTagCompound();
        NBTTagList ench = new NBTTagList();
        // An ench list holding one empty compound is all the test adds to make the helmet
        // enchanted.
        ench.func_74742_a(new NBTTagCompound());
        tag.func_74782_a("ench", ench);
        enchanted.func_77982_d(tag);
        Game.player.func_184201_a(EntityEquipmentSlot.CHEST, ItemStack.field_190927_a);
        // Only the head slot keeps an item, so colourAfter measures the helmet alone.
        Game.player.func_184201_a(EntityEquipmentSlot.LEGS, ItemStack.field_190927_a);
        LayerCustomizedArmor layer = (LayerCustomizedArmor) layers.stream().filter(l -> l instanceof LayerCustomizedArmor).findFirst().get();
        // A plain helmet leaves the green channel at the 1 that colourAfter set beforehand.
        assertEquals(1F, colourAfter(layer, new ItemStack(helmet))[1], 0F);
        float[] tint = colourAfter(layer, enchanted);
        // Each channel must drop to or below its bound, for example red to at most 0.925, which
        // shows the tint's colour was left set.
        assertTrue(tint[0] <= 0.925F && tint[1] <= 0.8F && tint[2] <= 0.975F);

        // Each vertex is lit by its own normal: the quad facing up is bright, the one facing down dim.
        Game.player.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(helmet));
        // The shaded variable uses shaded.obj: two green-textured quads that meet at x 0.
        Game.send(0, Game.customization("Steve", new String[]{"crystal", "shaded"}, (String[]) null));
        Game.await(ArmorTest::loaded);
        BufferedImage frame = Game.frame();
        // Bright green means green above 220 with blue under 40, from the quad whose normals point
        // up.
        assertTrue(Game.count(frame, p -> (p >> 8 & 0xFF) > 220 && (p & 0xFF) < 40) > 50);
        // Dim green means green between 60 and 140 with blue under 40, from the quad whose normals
        // point down; each shade must cover more than 50 pixels.
        assertTrue(Game.count(frame, p -> (p >> 8 & 0xFF) > 60 && (p >> 8 & 0xFF) < 140 && (p & 0xFF) < 40) > 50);
    }

    /**
     * Puts the stack on Steve's head, resets the current colour to opaque white so any change
     * comes from the layer, runs the layer once, then reads back the red, green and blue it leaves
     * set.
     */
    private static float[] colourAfter(LayerCustomizedArmor layer, ItemStack stack) {
        Game.player.func_184201_a(EntityEquipmentSlot.HEAD, stack);
        GlStateManager.func_179131_c(1F, 1F, 1F, 1F);
        layer.func_177141_a(Game.player, 0F, 0F, 1F, 0F, 0F, 0F, 0.0625F);
        FloatBuffer colour = BufferUtils.createFloatBuffer(16);
        GL11.glGetFloat(GL11.GL_CURRENT_COLOR, colour);
        return new float[]{colour.get(0), colour.get(1), colour.get(2)};
    }

    /**
     * Returns the helmet's armor only when its model and texture contents are both non-null, and
     * null otherwise so Game.await keeps ticking and rendering.
     */
    private static Object loaded() {
        Armor armor = ((CCustomization) Game.capability(Game.player).getCustomization()).getArmor(helmet);
        return armor.getModel().getContent() != null && armor.getTexture().getContent() != null ? armor : null;
    }

    /** The stand-in's diamond armor colour, 33EBCB, lit or not. */
    private static boolean diamond(int p) {
        // For 33EBCB the channels are r 51, g 235 and b 203, so g > 100, b > 80 and 235 > 102 all
        // hold. Pure green fails on b 0, which keeps this count apart from the GREEN count.
        int r = p >> 16 & 0xFF, g = p >> 8 & 0xFF, b = p & 0xFF;
        return g > 100 && b > 80 && g > 2 * r;
    }

    /**
     * Opens a declared field of the given class for reading; the render test uses it to read
     * private renderer fields by their listed names.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
