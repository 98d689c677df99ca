/*
 * Entry point loaded by FML. The framework fills instance with the loaded mod object and picks
 * proxy and networkManager from the client or server class names in the annotations, so the static
 * getters return side-specific objects once loading has started. preInit initializes the network
 * manager before handing the event to the proxy, and postInit only forwards to the proxy.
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

@Mod(name = WardrobeMod.NAME, modid = WardrobeMod.MODID, version = WardrobeMod.VERSION)
public class WardrobeMod
{

    public static final String NAME = "Wardrobe";
    public static final String MODID = "wardrobe";
    public static final String VERSION = "1.0";

    @Mod.Instance
    private static WardrobeMod instance;

    /**
     * On the client the CProxy class is instantiated and on a dedicated server SProxy; both are
     * used through the common Proxy type.
     */
    @SidedProxy(clientSide = "org.zalvetro.wardrobe.side.client.proxy.CProxy", serverSide = "org.zalvetro.wardrobe.side.server.proxy.SProxy")
    private static Proxy proxy;

    @SidedProxy(clientSide = "org.zalvetro.wardrobe.side.client.network.CNetworkManager", serverSide = "org.zalvetro.wardrobe.side.server.network.SNetworkManager")
    private static NetworkManager networkManager;

    private static Logger logger = LogManager.getLogger(NAME);

    public static WardrobeMod getInstance()
    {
        return instance;
    }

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
    public void preInit(FMLPreInitializationEvent event) throws Exception
    {
        // The network manager is set up before the proxy's preInit, which reads the configuration
        // and registers entities.
        getNetworkManager().initialize();
        getProxy().preInit(event);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) throws Exception
    {
        getProxy().postInit(event);
    }

}
