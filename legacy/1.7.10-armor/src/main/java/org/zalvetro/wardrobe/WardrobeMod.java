/*
 * Entry point that FML loads as a mod. FML fills the two annotated static fields with a client or
 * server implementation, depending on the side, and the static getters hand them to the rest of
 * the mod. On pre-initialization the network manager creates its channel and registers the
 * customization packet, then the proxy loads the configuration file; post-initialization only
 * forwards to the proxy.
 */
package org.zalvetro.wardrobe;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.zalvetro.wardrobe.common.network.NetworkManager;
import org.zalvetro.wardrobe.common.proxy.Proxy;

@Mod
(
    name = WardrobeMod.NAME,
    modid = WardrobeMod.MODID,
    version = WardrobeMod.VERSION
)
public class WardrobeMod
{
    public static final String NAME = "Wardrobe";
    public static final String MODID = "wardrobe";
    public static final String VERSION = "1.0";

    @SidedProxy
    (
        clientSide = "org.zalvetro.wardrobe.side.client.proxy.CProxy",
        serverSide = "org.zalvetro.wardrobe.side.server.proxy.SProxy"
    )
    private static Proxy proxy;

    @SidedProxy
    (
        clientSide = "org.zalvetro.wardrobe.side.client.network.CNetworkManager",
        serverSide = "org.zalvetro.wardrobe.side.server.network.SNetworkManager"
    )
    private static NetworkManager networkManager;

    private static Logger logger = LogManager.getLogger(NAME);
    
    public static Proxy getProxy()
	{
		return proxy;
	}
    
    public static NetworkManager getNetworkManager()
    {
        return networkManager;
    }

    public static Logger getLogger()
    {
        return logger;
    }
    
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
        // Creates the channel, so getChannel() returns null before this line, and the packet
        // handler is registered before the proxy's preInit runs.
        getNetworkManager().initialize();
        getProxy().preInit(event);
    }
    
    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event)
    {
        getProxy().postInit(event);
    }
}
