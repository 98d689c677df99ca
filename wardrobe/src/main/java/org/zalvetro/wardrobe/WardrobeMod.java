/*
 * Forge entry point for the mod. Forge fills the singleton instance, and through @SidedProxy it
 * also fills a Proxy and a NetworkManager whose classes are chosen by name for the running side.
 * Static getters expose these objects. Lifecycle events are forwarded to the proxy, and during
 * pre-initialization the network channel is set up before the proxy's own preInit runs.
 */
package org.zalvetro.wardrobe;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartedEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.zalvetro.wardrobe.common.network.NetworkManager;
import org.zalvetro.wardrobe.common.proxy.Proxy;

@Mod(name = WardrobeMod.NAME, modid = WardrobeMod.MODID, version = WardrobeMod.VERSION)
public class WardrobeMod {

    public static final String NAME = "Wardrobe";
    /**
     * The mod ID names the network channel in NetworkManager and is the namespace of
     * CustomizationCapability.RESOURCE.
     */
    public static final String MODID = "wardrobe";
    public static final String VERSION = "1.12.2";

    @Mod.Instance
    private static WardrobeMod instance;

    /**
     * On a client Forge instantiates the clientSide class, and on a dedicated server the
     * serverSide class, so getProxy returns whichever one was loaded.
     */
    @SidedProxy(
            clientSide = "org.zalvetro.wardrobe.side.client.proxy.CProxy",
            serverSide = "org.zalvetro.wardrobe.side.server.proxy.SProxy"
    )
    private static Proxy proxy;

    @SidedProxy(
            clientSide = "org.zalvetro.wardrobe.side.client.network.CNetworkManager",
            serverSide = "org.zalvetro.wardrobe.side.server.network.SNetworkManager"
    )
    private static NetworkManager networkManager;

    /**
     * The logger is named after NAME, so its lines carry the mod's display name.
     */
    private static Logger logger = LogManager.getLogger(NAME);

    public static WardrobeMod getInstance() { return instance; }

    public static Proxy getProxy() { return proxy; }

    public static NetworkManager getNetworkManager() { return networkManager; }

    public static Logger getLogger() { return logger; }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) throws Exception {
        // This runs before the proxy's preInit, so getChannel is already non-null when proxy code
        // runs.
        getNetworkManager().initialize();

        getProxy().preInit(event);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) throws Exception {
        getProxy().postInit(event);
    }

    /**
     * This method has no event parameter and an empty body.
     */
    @Mod.EventHandler
    public void clientStarted() throws Exception {

    }

    /**
     * This only forwards to the proxy, whose base implementation does nothing.
     */
    @Mod.EventHandler
    public void serverStarted(FMLServerStartedEvent event) throws Exception {
        getProxy().serverStarted(event);
    }
}
