package org.zalvetro.wardrobe.common.network;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import org.zalvetro.wardrobe.WardrobeMod;

/**
 * Responsible to manager the network communication.
 */
public class NetworkManager
{

	/**
	 * The channel will be used to communicate by network.
	 */
	private SimpleNetworkWrapper channel;

    /**
     * Creates a network manager instance.
     */
	public NetworkManager()
	{
		super();
	}
	
	
	/**
	 * Initialize the NetworkManager and register messages.
	 */
	public void initialize()
	{
		// The channel is named after the mod id. getChannel() returns null until this runs.
		this.channel = NetworkRegistry.INSTANCE.newSimpleChannel(WardrobeMod.MODID);
        
		/* Register the customization network messages. */
        this.channel.registerMessage(new PacketCustomization.Handler(this), PacketCustomization.class, 0, Side.CLIENT);
	}

    /**
     * Gets the SimpleNetworkWrapper to be used to transport information throw the network.
     */
	public SimpleNetworkWrapper getChannel()
	{
		return this.channel;
	}

    /**
     * Handles the received customization; does nothing unless overridden by a side.
     *
     * @param message The packet message.
     * @param ctx The packet context.
     * @return The response packet message.
     */
	public IMessage handleCustomization(PacketCustomization message, MessageContext ctx)
	{
		// A null return sends no reply.
		return null;
	}

}
