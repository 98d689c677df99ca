package org.zalvetro.wardrobe.common.network;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import org.zalvetro.wardrobe.common.capabilities.Customization;

/**
 * Defines the packet responsible of sending a customization for a player.
 */
public class PacketCustomization extends AbstractPacket
{
	
    /**
     * Defines the customization packet handler for the server and client.
     */
	public static class Handler extends PacketHandler<PacketCustomization>
	{
		
		/**
		 * Creates a customization packet handler.
         *
         * @param networkManager The instance of the network manager.
		 */
		public Handler(NetworkManager networkManager)
		{
			super(networkManager);
		}

        /**
         * {@inheritDoc}
         *
         * @param message {@inheritDoc}
         * @param ctx {@inheritDoc}
         * @return {@inheritDoc}
         */
		@Override
		public IMessage onMessage(PacketCustomization message, MessageContext ctx)
		{
			// Delegates to the manager so the injected client or server subclass decides what
			// receiving means.
			return getNetworkManager().handleCustomization(message, ctx);
		}
		
	}
	
	/**
	 * The player that owns the customization.
	 */
	private String playerName;
	
	/**
	 * The customization of the player.
	 */
	private Customization customization;
	
	/**
	 * Creates an empty packet, used by the client.
	 */
	public PacketCustomization()
	{
		// FML builds received packets through this constructor and then calls fromBytes. Both
		// fields stay null until then.
		super();
	}

    /**
     * Creates a packet holding the given customization.
     *
     * @param playerName The name of the player that owns the customization.
     * @param customization The customization.
     */
    public PacketCustomization(String playerName, Customization customization)
    {
        super();
        this.playerName = playerName;
        this.customization = customization;
    }


    /**
     * Gets the name of the player that owns the customization.
     *
     * @return The player name.
     */
    public String getPlayerName()
    {
        return this.playerName;
    }

    /**
	 * Gets the customization of the player.
	 *
	 * @return The customization.
	 */
	public Customization getCustomization()
	{
		return this.customization;
	}

    /**
     * Loads this package from the given raw data.
     *
     * @param buf The bytes buffer.
     */
    @Override
    public void fromBytes(ByteBuf buf)
    {
        // The read order (name, then values) must match the write order in toBytes.
        this.playerName = ByteBufUtils.readUTF8String(buf);
        // On the client this resolves to CCustomization, whose fromBytes first reads an int byte
        // length before the values.
        this.customization = Customization.create();
        this.customization.fromBytes(buf);
    }

    /**
     * Writes this package to the given raw data.
     *
     * @param buf The bytes buffer.
     */
    @Override
    public void toBytes(ByteBuf buf)
    {
        ByteBufUtils.writeUTF8String(buf, this.playerName);
        // Needs a non-null customization, so only packets built with the two-argument constructor
        // or filled by fromBytes can be written.
        this.customization.toBytes(buf);
    }

}
