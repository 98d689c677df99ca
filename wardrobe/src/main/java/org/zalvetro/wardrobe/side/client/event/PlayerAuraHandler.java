/*
 * Draws each player's customization auras after the player is rendered. The partial tick is
 * captured at the start of each render tick and reused by the player-render event that follows it
 * in the same frame.
 */
package org.zalvetro.wardrobe.side.client.event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.zalvetro.wardrobe.common.capabilities.CustomizationCapability;
import org.zalvetro.wardrobe.common.capabilities.CustomizationProvider;
import org.zalvetro.wardrobe.side.client.capabilities.CCustomization;
import org.zalvetro.wardrobe.side.client.entity.customize.aura.CAuraList;

public class PlayerAuraHandler {

    /**
     * Holds 0 until the first render tick has started.
     */
    private float partialTicks;

    @SubscribeEvent
    public void onRenderTick(TickEvent.RenderTickEvent event) {
        // Only the START phase updates the value, so it stays fixed for the rest of that frame.
        if (event.phase == TickEvent.Phase.START)
            partialTicks = event.renderTickTime;
    }

    @SubscribeEvent
    public void onPlayerRender(RenderPlayerEvent.Post event) {
        // This path always passes false for afterSpecials.
        renderAuras(event.getEntityPlayer(), partialTicks, false);
    }

    private void renderAuras(EntityPlayer player, float partialRenderTick, boolean afterSpecials) {
        CustomizationCapability capability = player.getCapability(CustomizationProvider.CAPABILITY, null);
        // Players without the capability, or without a customization, draw no auras; the cast
        // expects the client customization type.
        if (capability != null && capability.hasCustomization()) {
            CAuraList auraList = ((CCustomization) capability.getCustomization()).getAuras();
            if (auraList.count() > 0) {
                auraList.forEach(aura -> {
                    // Null entries and auras with no render present are skipped rather than
                    // failing the loop.
                    if (aura != null && aura.getRender().isPresent()) {
                        aura.getRender().get().render(player, partialRenderTick, afterSpecials);
                    }
                });
            }
        }
    }

}
