/*
 * Attaches a customization capability provider to player entities during capability attachment,
 * leaving every other entity without one.
 */
package org.zalvetro.wardrobe.common.event;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.zalvetro.wardrobe.common.capabilities.CustomizationCapability;
import org.zalvetro.wardrobe.common.capabilities.CustomizationProvider;

/**
 * Gives every player a customization capability when it is created.
 */
public class PlayerCapabilityHandler {

    @SubscribeEvent
    public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // The instanceof check also matches any subclass of EntityPlayer.
        if (event.getObject() instanceof EntityPlayer) {
            // A new provider is created on each call, so no two players share one.
            event.addCapability(CustomizationCapability.RESOURCE, new CustomizationProvider());
        }
    }
}
