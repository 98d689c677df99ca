/*
 * Draws custom armor models for entities that carry a customization and keeps the wrapped vanilla
 * layer as a fallback. func_177141_a checks the entity's capability on each call. Without a
 * customization, it hands the whole pass to the original layer. Otherwise,
 * renderCustomizedArmorLayer draws the four slots one at a time, looking up the Armor mapped to
 * each worn ItemArmor and drawing its ArmorModel with its Texture. An empty slot draws nothing,
 * and any other slot without a usable custom model falls back to the original layer for that slot
 * only.
 */
package org.zalvetro.wardrobe.side.client.renderer.entity.layers;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;

import org.zalvetro.wardrobe.common.capabilities.CustomizationCapability;
import org.zalvetro.wardrobe.common.capabilities.CustomizationProvider;
import org.zalvetro.wardrobe.side.client.capabilities.CCustomization;
import org.zalvetro.wardrobe.side.client.entity.customize.armor.Armor;
import org.zalvetro.wardrobe.side.client.resource.basic.ArmorModel;
import org.zalvetro.wardrobe.side.client.resource.basic.Texture;

public class LayerCustomizedArmor extends LayerBipedArmor {

    /**
     * Linear blend: partial 0 gives min, 1 gives max, and 0.5 gives the midpoint, so
     * interpolate(0.65, 0.8, 0.5) = 0.725.
     */
    public static float interpolate(float min, float max, float partial){
        return (1F - partial) * min + partial * max;
    }

    /**
     * The wrapped layer, which still draws vanilla armor whenever no custom model applies.
     */
    private final LayerBipedArmor original;
    private final RenderLivingBase<?> renderer;

    public LayerCustomizedArmor(LayerBipedArmor original, RenderLivingBase<?> renderer) {
        super(renderer);
        this.original = original;
        this.renderer = renderer;
    }

    @Override
    public void func_177141_a(EntityLivingBase entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        CustomizationCapability capability = entitylivingbaseIn.getCapability(CustomizationProvider.CAPABILITY, null);
        if(capability != null && capability.hasCustomization()){
            CCustomization customization = capability.getCustomization();

            renderCustomizedArmorLayer(entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale, ArmorModel.Slot.CHESTPLATE, customization);
            renderCustomizedArmorLayer(entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale, ArmorModel.Slot.LEGGINGS, customization);
            renderCustomizedArmorLayer(entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale, ArmorModel.Slot.BOOTS, customization);
            renderCustomizedArmorLayer(entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale, ArmorModel.Slot.HELMET, customization);
        }else{
            original.func_177141_a(entitylivingbaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
        }
    }

    private void renderCustomizedArmorLayer(EntityLivingBase entityLivingBaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale, ArmorModel.Slot slotIn, CCustomization customization) {
        ItemStack itemstack = entityLivingBaseIn.func_184582_a(slotIn.getEntitySlot());

        // An empty stack skips the fallback at the end as well, so nothing is drawn for that slot.
        if (!itemstack.func_190926_b())
        {
            if (itemstack.func_77973_b() instanceof ItemArmor)
            {
                ItemArmor itemarmor = (ItemArmor)itemstack.func_77973_b();

                // The item must be meant for this slot; a mismatch goes to the fallback.
                if (itemarmor.func_185083_B_() == slotIn.getEntitySlot())
                {

                    // A null result means this item has no custom look in the customization.
                    Armor armor = customization.getArmor(itemarmor);
                    if(armor!=null) {

                        // getContent can return null, and the model and texture must both be
                        // present before anything is drawn.
                        ArmorModel model = armor.getModel().getContent();
                        Texture texture = armor.getTexture().getContent();
                        if (model != null && texture != null) {

                            texture.bind();
                            // One ArmorModel holds the meshes for all four slots, so only the
                            // child renderers for this slot are left visible.
                            model.setModelSlotVisible(slotIn);

                            // These two calls take state from the renderer's main model and from
                            // the entity, so the attached child renderers follow the entity's
                            // pose.
                            model.func_178686_a(this.renderer.func_177087_b());
                            model.func_78086_a(entityLivingBaseIn, limbSwing, limbSwingAmount, partialTicks);

                            float red = 1.0F;
                            float green = 1.0F;
                            float blue = 1.0F;

                            if (itemstack.func_77962_s()) {
                                long period = 1600L;
                                // Time modulo 1600 divided by 800 gives 0 to 2, and multiplying by
                                // 3.14 spans roughly one cosine period. Adding 1 and halving maps
                                // the cosine from -1..1 to 0..1. For example, 800 gives cos(3.14)
                                // ≈ -1, so partial is about 0 and red is 0.825.
                                float partial = (MathHelper.func_76134_b((float) (Minecraft.func_71386_F() % period) / (period / 2L) * 3.14F) + 1.0F) / 2.0F;
                                red = LayerCustomizedArmor.interpolate(0.825F, 0.925F, partial);
                                green = LayerCustomizedArmor.interpolate(0.65F, 0.8F, partial);
                                blue = LayerCustomizedArmor.interpolate(0.9F, 0.975F, partial);
                            }

                            // Alpha stays 1; only the colour pulses, and only when func_77962_s is
                            // true.
                            GlStateManager.func_179131_c(red, green, blue, 1.0F);
                            model.func_78088_a(entityLivingBaseIn, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
                            // Returning here skips the fallback below, so vanilla armor is not
                            // drawn over the custom model.
                            return;
                        }
                    }
                }
            }

            // Reached when the item is not armor, is meant for another slot, or has no usable
            // custom armor; the original layer draws just this one slot.
            original.func_188361_a(entityLivingBaseIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale, slotIn.getEntitySlot());
        }
    }
}
