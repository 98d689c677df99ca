/*
 * Shared base for the side proxies, plus a set of static reflection helpers. getClass maps a
 * common class to a client or server subclass by a package and name convention, and the
 * getConstructor and getInstance helpers build on it, so callers name only the common type. During
 * preInit the proxy loads the suggested configuration file and lets subclasses read it through
 * loadConfiguration. It saves the file only on a first run, then registers the companion entity
 * under its side-specific class.
 */
package org.zalvetro.wardrobe.common.proxy;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.registry.EntityRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Optional;

import net.minecraft.launchwrapper.Launch;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;

import org.zalvetro.wardrobe.WardrobeMod;
import org.zalvetro.wardrobe.common.entity.EntityCompanion;

public class Proxy
{

    /**
     * Empty until isDeveloperMode first runs, after which it caches the result for every later
     * call.
     */
    private static Optional<Boolean> DEV_MODE = Optional.empty();

    public static boolean isDeveloperMode()
    {
        if (!DEV_MODE.isPresent())
        {
            boolean state = false;
            // A missing blackboard entry casts to null and fails on unboxing; the catch keeps
            // state false in that case.
            try
            {
                state = (Boolean) Launch.blackboard.get("fml.deobfuscatedEnvironment");
            }
            catch (Exception e)
            {
            }
            DEV_MODE = Optional.of(state);
        }
        return DEV_MODE.get();
    }

    /**
     * Maps a common class to its side-specific variant by naming convention. For example, on the
     * client org.zalvetro.wardrobe.common.entity.EntityCompanion becomes
     * org.zalvetro.wardrobe.side.client.entity.CEntityCompanion. Only the first "common" in the
     * package name is replaced. If no such class exists, the given class is returned unchanged.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<? extends T> getClass(Class<T> clazz) throws ClassNotFoundException
    {

        // side.name() is CLIENT or SERVER, which gives the package segment side.client or
        // side.server and the class prefix C or S. On the server, EntityCompanion maps to
        // org.zalvetro.wardrobe.side.server.entity.SEntityCompanion.
        Side side = FMLCommonHandler.instance().getSide();

        try
        {
            return (Class<? extends T>) Class
                    .forName(clazz.getPackage().getName().replaceFirst("common", "side." + side.name().toLowerCase())
                            + "." + side.name().charAt(0) + clazz.getSimpleName());
        }
        catch (ClassNotFoundException e)
        {
            return clazz;
        }

    }

    public static <T> Constructor<? extends T> getConstructor(Class<T> clazz, Class... params)
            throws ClassNotFoundException, NoSuchMethodException
    {
        return getClass(clazz).getConstructor(params);
    }

    public static <T> T getInstance(Class<T> clazz) throws ClassNotFoundException, InstantiationException,
            IllegalAccessException
    {
        return getClass(clazz).newInstance();
    }

    public static <T> T getInstance(Class<T> clazz, Class[] params, Object[] args) throws ClassNotFoundException,
            NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
    {
        Constructor<? extends T> constructor = getConstructor(clazz, params);
        constructor.setAccessible(true);
        return constructor.newInstance(args);
    }

    public static String getAccessibleName(String deobf, String obf)
    {
        // Returns the first argument in developer mode and the second otherwise.
        return isDeveloperMode() ? deobf : obf;
    }

    public static void registerEvents(Object handler)
    {
        // Registering on both buses lets one handler receive events posted on either bus;
        // unregisterEvents removes it from the same two.
        MinecraftForge.EVENT_BUS.register(handler);
        FMLCommonHandler.instance().bus().register(handler);
    }

    public static void unregisterEvents(Object handler)
    {
        MinecraftForge.EVENT_BUS.unregister(handler);
        FMLCommonHandler.instance().bus().unregister(handler);
    }

    public void preInit(FMLPreInitializationEvent event) throws Exception
    {
        WardrobeMod.getLogger().info("Loading configurations...");

        File file = event.getSuggestedConfigurationFile();

        // Existence is read before the Configuration is created and loaded, so a missing file
        // counts as a first run and only then does save write out the loaded values.
        boolean fileExists = file.isFile() && file.exists();

        Configuration configuration = new Configuration(file);
        configuration.load();

        loadConfiguration(configuration);

        if (!fileExists)
        {
            configuration.save();
        }

        registerEntities();
    }

    protected void loadConfiguration(Configuration config) throws Exception
    {

    }

    protected void registerEntities() throws Exception
    {
        // The side-specific subclass is registered under id 0, with a tracking range of 64, an
        // update frequency of 1 and velocity updates enabled.
        EntityRegistry.registerModEntity(getClass(EntityCompanion.class), "deco_companion", 0, WardrobeMod.getInstance(),
                64, 1, true);
    }

    public void postInit(FMLPostInitializationEvent event) throws Exception
    {
    }
}
