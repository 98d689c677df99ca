/*
 * Applies customization packets on the client by overriding the two NetworkManager handlers. Each
 * handler finds the player named in the message through Minecraft's field_71441_e. It does nothing
 * when that field is null or when no player has that name. handleCustomization replaces the
 * player's whole customization in the capability. handleAuraSet only refills the aura list of a
 * customization that is already present, so an aura packet that arrives before any full
 * customization is dropped. Both return null, so no reply message is sent.
 */
package org.zalvetro.wardrobe.side.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import org.zalvetro.wardrobe.common.capabilities.CustomizationCapability;
import org.zalvetro.wardrobe.common.capabilities.CustomizationProvider;
import org.zalvetro.wardrobe.common.network.NetworkManager;
import org.zalvetro.wardrobe.common.network.message.MessageAuraSet;
import org.zalvetro.wardrobe.common.network.message.MessageCustomization;
import org.zalvetro.wardrobe.side.client.capabilities.CCustomization;
import org.zalvetro.wardrobe.side.client.entity.customize.aura.CAuraList;

public class CNetworkManager extends NetworkManager {

    @Override
    public IMessage handleCustomization(MessageCustomization message, MessageContext ctx) {
        final Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71441_e != null) {
            final EntityPlayer player = minecraft.field_71441_e.func_72924_a(message.getTargetName());
            if (player != null) {
                // The cast assumes the message carries a CCustomization; it is marked verified
                // before the capability receives it, so the stored object already has the flag
                // set.
                CCustomization customization = (CCustomization) message.getCustomization();
                customization.setVerified(true);
                CustomizationCapability capability = player.getCapability(CustomizationProvider.CAPABILITY, null);
                capability.setCustomization(customization);
            }
        }
        return null;
    }

    @Override
    public IMessage handleAuraSet(MessageAuraSet message, MessageContext ctx) {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71441_e != null) {
            final EntityPlayer player = minecraft.field_71441_e.func_72924_a(message.getTargetName());
            if (player != null) {
                CustomizationCapability capability = player.getCapability(CustomizationProvider.CAPABILITY, null);
                // Both checks are required because aura data is read into an existing CAuraList in
                // place, so a customization must already exist to hold it.
                if(capability !=null && capability.hasCustomization()){
                    CCustomization customization = capability.getCustomization();
                    CAuraList auras = customization.getAuras();
                    // readFromBytes decodes message.getData() into the list the customization
                    // already owns rather than building a new list.
                    auras.readFromBytes(message.getData());
                }
            }
        }
        return null;
    }
}
