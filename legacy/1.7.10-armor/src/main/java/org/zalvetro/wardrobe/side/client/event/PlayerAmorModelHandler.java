/*
 * Replaces the vanilla armor model for a player whose customization maps the worn armor item to a
 * custom Armor. On each SetArmorModel event it resolves the model and texture, binds the texture,
 * shows only the slot being drawn and sets a color. It then hands the model to the renderer and
 * copies state fields from the player's main model. Setting the result to 1 makes Forge return
 * that value instead of running the vanilla armor setup; if any piece is missing, the event is
 * left untouched.
 */
package org.zalvetro.wardrobe.side.client.event;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.util.MathHelper;
import net.minecraftforge.client.event.RenderPlayerEvent;

import org.lwjgl.opengl.GL11;
import org.zalvetro.wardrobe.common.capabilities.CustomizationCapability;
import org.zalvetro.wardrobe.side.client.capabilities.CCustomization;
import org.zalvetro.wardrobe.side.client.entity.customize.armor.Armor;
import org.zalvetro.wardrobe.side.client.resource.basic.ArmorModel;
import org.zalvetro.wardrobe.side.client.resource.basic.Texture;

public class PlayerAmorModelHandler {
    /**
     * Linear blend: progress 0 gives start, 1 gives end, 0.5 gives the midpoint.
     */
    public static float interpolate(float start, float end, float progress) {
        return (1 - progress) * start + progress * end;
    }

    @SubscribeEvent
    public void onSetArmorModel(RenderPlayerEvent.SetArmorModel event) {
        if (event.stack != null) {
            Item item = event.stack.func_77973_b();

            if (item instanceof ItemArmor) {
                CustomizationCapability capability  = CustomizationCapability.get(event.entityPlayer);

                if (capability != null && capability.hasCustomization()) {
                    CCustomization customization    = (CCustomization) capability.getCustomization();

                    Armor armor = customization.getArmor(item);

                    if (armor != null) {
                        ArmorModel model = armor.getModel().getContent();
                        Texture texture = armor.getTexture().getContent();

                        if (model != null && texture != null) {
                            texture.bind();
                            // Relies on Slot's declaration order matching the event's slot index;
                            // an index past Slot's values throws.
                            model.setModelSlotVisible(ArmorModel.Slot.values()[event.slot]);

                            float red = 1f;
                            float green = 1f;
                            float blue = 1f;

                            // Enchanted armor gets a pulsing purple tint
                            if (event.stack.func_77948_v()) {
                                // The phase (clock % 1600) / 800 * 3.14 sweeps about one full
                                // cosine cycle per 1600 clock units, and progress rescales the
                                // cosine from -1..1 to 0..1. At phase 0 progress is 1, giving
                                // (0.925, 0.800, 0.975); halfway through it is near 0, giving
                                // about (0.825, 0.650, 0.900).
                                long period = 1600;

                                float progress = (1 + MathHelper.func_76134_b(
                                        (float) (Minecraft.func_71386_F() % period) / ((float) period / 2) * 3.14F)) / 2f;

                                red = interpolate(0.825f, 0.925f, progress);
                                green = interpolate(0.650f, 0.800f, progress);
                                blue = interpolate(0.900f, 0.975f, progress);
                            }

                            GL11.glColor3f(red, green, blue);

                            event.renderer.func_77042_a(model);

                            // Copying these fields keeps the armor model in the same state as the
                            // body it covers; without them it would keep whatever values it last
                            // held.
                            ModelBiped mainModel = event.renderer.field_77109_a;

                            model.field_78119_l = mainModel.field_78119_l;
                            model.field_78120_m = mainModel.field_78120_m;
                            model.field_78118_o = mainModel.field_78118_o;
                            model.field_78091_s = mainModel.field_78091_s;
                            model.field_78117_n = mainModel.field_78117_n;
                            model.field_78093_q = mainModel.field_78093_q;
                            model.field_78095_p = mainModel.field_78095_p;

                            event.result = 1;
                        }
                    }
                }
            }
        }
    }
}
