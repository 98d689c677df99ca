package org.zalvetro.wardrobe.common.proxy;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Optional;

import net.minecraft.launchwrapper.Launch;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;

import org.zalvetro.wardrobe.WardrobeMod;

/**
 * Defines a proxy of the mod, must to manipulate differently the client pre-initialization.
 */
public class Proxy
{
	
	/**
	 * Empty until the first isDeveloperMode call, then fixed for the whole run.
	 */
	private static Optional<Boolean> DEV_MODE = Optional.empty();
	
	public static boolean isDeveloperMode()
	{
        if (!DEV_MODE.isPresent())
        {
            boolean state = false; // Release mode.
            try
            {
                // A missing key unboxes to a NullPointerException, which is caught and leaves the
                // state as release mode.
                state = (Boolean)Launch.blackboard.get("fml.deobfuscatedEnvironment");
            }
            catch (Exception e)
            {
                // Error on get state, consider production state.
            }

            DEV_MODE = Optional.of(state);
        }
        return DEV_MODE.get();
	}

	/**
	 * Gets the class that match with the given class, according to the side.
	 *
	 * @param <T> The type of the original class.
	 * @param clazz The original class.
	 * @return The new class by side, or the original class if get class from side not exists.
	 * @throws ClassNotFoundException The error to get the new class.
	 */
	public static <T> Class<? extends T> getClass(Class<T> clazz) throws ClassNotFoundException
	{
		Side side = FMLCommonHandler.instance().getSide();
		try
		{
			// For Customization on the client, "org.zalvetro.wardrobe.common.capabilities" becomes
			// "org.zalvetro.wardrobe.side.client.capabilities", and the class name gains the side's
			// first letter: "CCustomization". On the server the same class yields
			// "...side.server.capabilities.SCustomization". Only the first "common" in the package
			// name is replaced.
			return (Class<? extends T>)Class.forName(clazz.getPackage().getName().replaceFirst("common", "side." + side.name().toLowerCase()) + "." + side.name().charAt(0) + clazz.getSimpleName());
		}
		catch (ClassNotFoundException e)
		{
            // A side with no matching class falls back to the given class, so callers never see
            // ClassNotFoundException from here.
            return clazz;
		}
	}

	/**
	 * Gets the constructor from the class that match with the given class, according to the side.
	 *
	 * @param <T> The type of the original class.
	 * @param clazz The original class.
	 * @param params The constructor params.
	 * @return The constructor to construct of the new instance.
	 * @throws ClassNotFoundException The error to get the new class.
	 * @throws NoSuchMethodException The error to get constructor from the new class, class not found or constructor not found.
	 */
	public static <T> Constructor<? extends T> getConstructor(Class<T> clazz, Class... params) throws ClassNotFoundException, NoSuchMethodException
	{
		return getClass(clazz).getConstructor(params);
	}

	/**
	 * Scan, creates and gets the instance of an object from the proxy the class that match with the given class, according to the side.
	 *
	 * @param <T> The type of the original class.
	 * @param clazz The original class.
	 * @return The constructed instance from the class that match with the proxy.
	 * @throws ClassNotFoundException The error to get the new class.
	 * @throws InstantiationException If the class that declares the underlying constructor represents an abstract class
	 * @throws IllegalAccessException If the constructor object is enforcing Java language access control and the underlying constructor is inaccessible.
	 */
	public static <T> T getInstance(Class<T> clazz) throws ClassNotFoundException, InstantiationException, IllegalAccessException
	{
		return getClass(clazz).newInstance();
	}

	/**
	 * Scan, creates and gets the instance of an object using the constructor of the class that match with the given class, according to the side.
	 *
	 * @param <T> The type of the original class.
	 * @param clazz The original class.
	 * @param params The constructor params.
	 * @return The constructed instance of class that match with the given class, according to the side, using the given constructor.
	 * @throws ClassNotFoundException The error to get the new class.
	 * @throws NoSuchMethodException The error to get constructor from the new class, class not found or constructor not found.
	 * @throws InstantiationException If the class that declares the underlying constructor represents an abstract class.
	 * @throws IllegalAccessException If the constructor object is enforcing Java language access control and the underlying constructor is inaccessible.
	 * @throws InvocationTargetException If the underlying constructor throws an exception.
	 */
	public static <T> T getInstance(Class<T> clazz, Class[] params, Object[] args) throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException
	{
		Constructor<? extends T> constructor = getConstructor(clazz, params);
		// Lets the constructor be invoked even when Java access checks would otherwise reject the
		// call.
		constructor.setAccessible(true);
		return constructor.newInstance(args);
	}

	/**
	 * Gets the more accessible name according to the environment.
	 *
	 * @param inDeveloper The name that apply in developer mode.
	 * @param inProduction The name that apply in production mode.
	 * @return The accessible name.
	 */
	public static String getAccessibleName(String inDeveloper, String inProduction)
	{
		// Chooses which of the two names to use from the cached developer-mode flag.
		return isDeveloperMode() ? inDeveloper : inProduction;
	}

	/**
	 * Registers the events handler instance on the Forge and FML event buses.
	 *
	 * @param handler The handler that will be registered
	 * @see #unregisterEvents
	 */
	public static void registerEvents(Object handler)
	{
		// Forge and FML post their events on separate buses, so a handler is registered on both to
		// receive either kind.
		MinecraftForge.EVENT_BUS.register(handler);
		FMLCommonHandler.instance().bus().register(handler);
	}

	/**
	 * Removes the event handler instance from the Forge and FML event buses.
	 *
	 * @param handler The handler that will be unregistered
	 * @see #registerEvents
	 */
	public static void unregisterEvents(Object handler)
	{
		// Removes the handler from the same two buses that registerEvents added it to.
		MinecraftForge.EVENT_BUS.unregister(handler);
		FMLCommonHandler.instance().bus().unregister(handler);
	}


	/**
	 * Invoked in the preInitialize phase, on client or server execution.
	 *
	 * @param event The event params packet.
	 */
	public void preInit(FMLPreInitializationEvent event)
	{
        WardrobeMod.getLogger().info("Loading configurations...");
        final File file = event.getSuggestedConfigurationFile();
        // Checked before Configuration is built and loaded, so the result reflects the disk state
        // before loading.
        final boolean fileExists = file.isFile() && file.exists();
        final Configuration configuration = new Configuration(file);
        configuration.load();
        this.loadConfiguration(configuration);
        // Only a missing file is saved, holding whatever loadConfiguration added. An existing file
        // is left unchanged on disk.
        if (!fileExists)
            configuration.save();
	}

    /**
     * Used to load number configuration into the mod instance.
     *
     * @param config The configurations.
     */
	protected void loadConfiguration(Configuration config)
	{
	}

	/**
	 * Invoked in the postInitialize phase, on client or server execution.
	 *
	 * @param event The event params packet. */
	public void postInit(FMLPostInitializationEvent event)
	{
	}
	
}
