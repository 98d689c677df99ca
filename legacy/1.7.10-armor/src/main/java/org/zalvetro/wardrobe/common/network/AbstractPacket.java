package org.zalvetro.wardrobe.common.network;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;

/**
 * Defines an abstract packet.
 */
public abstract class AbstractPacket implements IMessage
{
	
	/* The IMessage implementation require by Forge, is setup in concrete packet class. */
	
	/**
	 * Defines an abstract packet handler.
	 *
	 * @param <T> The concrete packet class.
	 */
	public static abstract class PacketHandler<T extends AbstractPacket> implements IMessageHandler<T, IMessage>
	{
		
		/**
		 * Held so onMessage can delegate to the side-specific manager that FML injected into
		 * WardrobeMod.
		 */
		private final NetworkManager networkManager;
		
		/**
		 * Creates a abstract packet handler.
		 *
		 * @param networkManager The instance of the network manager.
		 */
		public PacketHandler(NetworkManager networkManager)
		{
			super();
			this.networkManager = networkManager;
		}

        /**
         * Gets the instance of the network manager to determine what to do by side.
         *
         * @return The network manager.
         */
		public NetworkManager getNetworkManager()
		{
			return this.networkManager;
		}
		
	}
	
}
