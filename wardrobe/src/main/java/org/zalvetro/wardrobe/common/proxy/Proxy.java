package org.zalvetro.wardrobe.common.proxy;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.launchwrapper.Launch;
import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartedEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.relauncher.Side;

import org.zalvetro.wardrobe.WardrobeMod;
import org.zalvetro.wardrobe.common.capabilities.CustomizationCapability;
import org.zalvetro.wardrobe.common.entity.EntityCompanion;
import org.zalvetro.wardrobe.common.event.PlayerCapabilityHandler;

/**
 * Base proxy for both sides. The static helpers are shared, and side subclasses override the
 * lifecycle hooks.
 */
public class Proxy {

    private static File configDirectory;
    /**
     * Filled on the first call to isDeveloperMode(); empty means the flag has not been read yet.
     */
    private static Optional<Boolean> DEV_MODE = Optional.empty();

    public static File getConfigDirectory() {
        return configDirectory;
    }

    /**
     * Returns f whether or not mkdirs succeeds; callers that need the directory must check it
     * themselves.
     */
    public static File createDirectoryIfNotExists(File f) {
        if (!f.exists() || !f.isDirectory()) {
            f.mkdirs();
        }

        return f;
    }

    public static boolean isDeveloperMode() {
        if (!DEV_MODE.isPresent()) {
            // If the flag is missing or cannot be read, fall back to false.
            boolean state = false;
            try {
                // The cast throws when the key is missing (unboxing null) or holds a non-Boolean;
                // both cases leave state false.
                state = (boolean) Launch.blackboard.get("fml.deobfuscatedEnvironment");
            } catch (Exception ex) { }

            DEV_MODE = Optional.of(state);
        }
        return DEV_MODE.get();
    }

    /**
     * Gets the appropriate class for the specified side.
     * @param clazz The base class
     * @param <T>   The base class's type
     * @return The side-specific class (SClass or CClass) extending the base class, or the base class itself if none exists
     */
    public static <T> Class<? extends T> getClass(Class<T> clazz) throws ClassNotFoundException {
        // Only the first "common" in the package name is replaced. Example:
        // common.entity.EntityCompanion on the client resolves to
        // side.client.entity.CEntityCompanion.
        Side side = FMLCommonHandler.instance().getSide();
        try {
            return (Class<? extends T>) Class.forName(clazz.getPackage().getName()
                    .replaceFirst("common", "side." + side.name().toLowerCase()) + "." + side.name().charAt(0) + clazz.getSimpleName());
        } catch (ClassNotFoundException e) {
            // Class not found. Continue
        }

        return clazz;
    }

    /**
     * Gets the appropriate constructor for the specified class on this side.
     * @param clazz The base class
     * @param params The parameter types
     * @param <T> The type of the base class
     * @return A constructor for the appropriate class
     */
    public static <T> Constructor<? extends T> getConstructor(Class<T> clazz, Class... params) throws ClassNotFoundException, NoSuchMethodException {
        // Class.getConstructor finds only public constructors whose parameter types match params
        // exactly.
        return getClass(clazz).getConstructor(params);
    }

    /**
     * Gets an instance of the appropriate class for this side
     * @param clazz The base class
     * @param <T> The type of the base class
     * @return A new instance of the appropriate class
     */
    public static <T> T getInstance(Class<T> clazz) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        // The resolved class needs an accessible no-argument constructor.
        return getClass(clazz).newInstance();
    }

    /**
     * Gets an instance of the appropriate class for this side
     * @param clazz The base class
     * @param params The parameter types
     * @param args The arguments
     * @param <T> The type of the base class
     * @return A new instance of the appropriate class
     */
    public static <T> T getInstance(Class<T> clazz, Class[] params, Object[] args) throws ClassNotFoundException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException {
        Constructor<? extends T> constructor = getConstructor(clazz, params);
        constructor.setAccessible(true);
        return constructor.newInstance(args);
    }

    /**
     * Picks the first name in developer mode and the second otherwise.
     */
    public static String getAccessibleName(String deobf, String obf) {
        return isDeveloperMode() ? deobf : obf;
    }

    public static void registerEvents(Object obj) {
        MinecraftForge.EVENT_BUS.register(obj);
    }

    public static void unregisterEvents(Object obj) {
        MinecraftForge.EVENT_BUS.unregister(obj);
    }

    public void preInit(FMLPreInitializationEvent event) throws Exception {
        // Stored statically so getConfigDirectory() works after preInit; it returns null before
        // that.
        configDirectory = event.getModConfigurationDirectory();

        // Registered before PlayerCapabilityHandler goes on the event bus below.
        CapabilityManager.INSTANCE.register(CustomizationCapability.class, new Capability.IStorage<CustomizationCapability>() {
            @Override
            @Nullable
            public NBTBase writeNBT(Capability<CustomizationCapability> capability, CustomizationCapability instance, EnumFacing side) {
                return null;
            }

            @Override
            public void readNBT(Capability<CustomizationCapability> capability, CustomizationCapability instance, EnumFacing side, NBTBase nbt) {

            }
        }, CustomizationCapability::new);

        registerEvents(new PlayerCapabilityHandler());

        WardrobeMod.getLogger().info("Loading configurations...");
        File file = event.getSuggestedConfigurationFile();
        // Checked before load(), which creates a missing file, so defaults are saved only when the
        // file did not exist.
        boolean fileExists = (file.isFile() && file.exists());
        Configuration configuration = new Configuration(file);
        configuration.load();
        loadConfiguration(configuration);
        if (!fileExists) configuration.save();

        registerEntities();
    }

    /**
     * Side subclasses read their options here; values are written back only when the file was new.
     */
    protected void loadConfiguration(Configuration config) throws Exception {

    }

    protected void registerEntities() throws Exception {
        // getClass swaps in the side-specific EntityCompanion subclass if one exists. Entity id 0,
        // tracking range 64, update frequency 1, velocity updates on.
        EntityRegistry.registerModEntity(EntityCompanion.RESOURCE, getClass(EntityCompanion.class), EntityCompanion.RESOURCE.func_110623_a(), 0, WardrobeMod.getInstance(), 64, 1, true);
    }

    public void postInit(FMLPostInitializationEvent event) throws Exception {

    }

    public void serverStarted(FMLServerStartedEvent event) throws Exception {

    }
}
