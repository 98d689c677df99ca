/*
 * Applies a customization received over the network to the named player in the client's world,
 * creating the capability if needed.
 */
package org.zalvetro.wardrobe.side.client.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;

import org.zalvetro.wardrobe.common.capabilities.CustomizationCapability;
import org.zalvetro.wardrobe.common.network.NetworkManager;
import org.zalvetro.wardrobe.common.network.PacketCustomization;

public class CNetworkManager extends NetworkManager {
    @Override
    public IMessage handleCustomization(PacketCustomization message, MessageContext ctx) {
        // The player is looked up by name in the current client world; if no player matches, the
        // message is dropped.
        EntityPlayer player = Minecraft.func_71410_x().field_71441_e.func_72924_a(message.getPlayerName());

        if (player != null) {
            CustomizationCapability capability = CustomizationCapability.getOrCreate(player);
            capability.setCustomization(message.getCustomization());
        }

        // Returning null sends no reply message.
        return null;
    }
}
