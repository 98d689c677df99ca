/*
 * On the first connection to a server, replaces the player renderer's biped armor layer with a
 * LayerCustomizedArmor that wraps it. It reads private RenderManager and RenderLivingBase fields
 * by reflection. It first points every skin-map entry at the one default player renderer, so that
 * renderer's layer list is the only one to patch. Any failure only prints a stack trace.
 */
package org.zalvetro.wardrobe.side.client.event;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerBipedArmor;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;

import org.zalvetro.wardrobe.WardrobeMod;
import org.zalvetro.wardrobe.common.proxy.Proxy;
import org.zalvetro.wardrobe.side.client.renderer.entity.layers.LayerCustomizedArmor;

public class PlayerArmorRenderInject {

    /**
     * Set before inject runs, so an injection that fails is not tried again on later connections.
     */
    private boolean ready = false;

    @SubscribeEvent
    public void onConnected(FMLNetworkEvent.ClientConnectedToServerEvent event) {
        if (!ready) {
            ready = true;
            inject();
        }
    }

    @SuppressWarnings("unchecked")
    private void inject() {
        WardrobeMod.getLogger().info("Injecting armor layer...");
        try {
            // Point every skin type of the RenderManager at the default player renderer
            Field field = RenderManager.class.getDeclaredField(Proxy.getAccessibleName("playerRenderer", "field_178637_m"));
            field.setAccessible(true);
            RenderPlayer renderer = (RenderPlayer) field.get(Minecraft.func_71410_x().func_175598_ae());

            field = RenderManager.class.getDeclaredField(Proxy.getAccessibleName("skinMap", "field_178636_l"));
            field.setAccessible(true);
            Map<String, RenderPlayer> skinMap = (Map<String, RenderPlayer>) field.get(Minecraft.func_71410_x().func_175598_ae());
            // After this loop every skin type draws with the same renderer.
            for (Map.Entry<String, RenderPlayer> entry : skinMap.entrySet()) {
                entry.setValue(renderer);
            }

            // RenderPlayer has a layer renderer that is also needed to be injected.
            field = RenderLivingBase.class.getDeclaredField(Proxy.getAccessibleName("layerRenderers", "field_177097_h"));
            field.setAccessible(true);
            List<LayerRenderer<? extends EntityLivingBase>> layers = (List<LayerRenderer<? extends EntityLivingBase>>) field.get(renderer);
            for (int i = 0; i < layers.size(); ++i) {
                LayerRenderer layerRenderer = layers.get(i);
                // Exact class match, so subclasses of LayerBipedArmor are left in place; if none
                // matches, the layers stay unchanged.
                if (layerRenderer.getClass() == LayerBipedArmor.class) {
                    // Only the first match is replaced, and the method returns at once.
                    layers.set(i, new LayerCustomizedArmor((LayerBipedArmor) layerRenderer, renderer));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
