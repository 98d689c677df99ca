/*
 * Swaps the armor model and texture used when a player is rendered, provided the player's
 * customization capability maps the worn armor item to an Armor entry. Each event goes from the
 * stack to its item, then the capability, the Armor entry and its loaded model and texture, and
 * returns untouched if any link is missing. Otherwise it binds the texture, shows the slot's
 * parts, sets a tint, passes the model to the renderer, copies state from the renderer's main
 * model and marks the result.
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

public class PlayerArmorModelHandler {

    /**
     * Linear blend where partial 0 gives min and 1 gives max, e.g. 0.825 to 0.925 at 0.5 gives
     * 0.875.
     */
    public static float interpolate(float min, float max, float partial) {
        return (1.0f - partial) * min + partial * max;
    }

    @SubscribeEvent
    public void onSetArmorModel(RenderPlayerEvent.SetArmorModel event) {
        if (event.stack != null) {
            Item item = event.stack.func_77973_b();
            if (item instanceof ItemArmor) {
                CustomizationCapability capability = CustomizationCapability.get(event.entityPlayer);
                if (capability != null && capability.hasCustomization()) {
                    CCustomization customization = (CCustomization) capability.getCustomization();
                    Armor armor = customization.getArmor(item);
                    if (armor != null) {
                        // Null content just skips the override.
                        ArmorModel model = armor.getModel().getContent();
                        Texture texture = armor.getTexture().getContent();
                        if (model != null && texture != null) {
                            texture.bind();
                            // Assumes Slot constants follow the event's slot numbering; an index
                            // past the last constant throws.
                            model.setModelSlotVisible(ArmorModel.Slot.values()[event.slot]);
                            // White by default, so stacks that fail the check below render
                            // untinted.
                            float red = 1.0f, green = 1.0f, blue = 1.0f;
                            if (event.stack.func_77948_v()) {
                                // Enchanted armor pulses between two tints over the period
                                long period = 1600L;
                                // Clock modulo 1600 divided by 800 keeps time in 0 to under 2,
                                // e.g. 4000 gives 800 / 800 = 1.0.
                                float time = (float) (Minecraft.func_71386_F() % period) / (period / 2L);
                                // Adds 1 and halves, so a function result of 0 maps to partial
                                // 0.5.
                                float partial = (MathHelper.func_76134_b(time * 3.14f) + 1.0f) / 2.0f;
                                red = interpolate(0.825f, 0.925f, partial);
                                green = interpolate(0.650f, 0.800f, partial);
                                blue = interpolate(0.900f, 0.975f, partial);
                            }
                            GL11.glColor3f(red, green, blue);
                            event.renderer.func_77042_a(model);
                            ModelBiped mainModel = event.renderer.field_77109_a;
                            // These fields are copied after the model is handed over, so the armor
                            // holds the same values as the player model this frame.
                            model.field_78119_l = mainModel.field_78119_l;
                            model.field_78120_m = mainModel.field_78120_m;
                            model.field_78118_o = mainModel.field_78118_o;
                            model.field_78091_s = mainModel.field_78091_s;
                            model.field_78117_n = mainModel.field_78117_n;
                            model.field_78093_q = mainModel.field_78093_q;
                            model.field_78095_p = mainModel.field_78095_p;
                            // Set only after every step above succeeds, reporting that this
                            // handler supplied the model.
                            event.result = 1;
                        }
                    }
                }
            }
        }
    }

}
