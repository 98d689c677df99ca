/*
 * Client proxy that extends the shared steps in three ways. It resolves the assets directory from
 * the configuration and registers the companion entity renderer. At post-init it sets up player
 * effects, armor sets and companions, in that order. The directory is kept in a static field so
 * loaders such as ArmorSets can read it through getDirectory. It stays null until
 * loadConfiguration runs.
 */
package org.zalvetro.wardrobe.side.client.proxy;

import cpw.mods.fml.client.registry.RenderingRegistry;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

import org.zalvetro.wardrobe.common.entity.EntityCompanion;
import org.zalvetro.wardrobe.common.proxy.Proxy;
import org.zalvetro.wardrobe.side.client.entity.customize.armor.ArmorSets;
import org.zalvetro.wardrobe.side.client.entity.customize.companion.Companions;
import org.zalvetro.wardrobe.side.client.entity.customize.effect.PlayerEffects;
import org.zalvetro.wardrobe.side.client.entity.render.RenderCompanionHolder;

public class CProxy extends Proxy {
    private static File directory;

    public static File getDirectory() {
        return directory;
    }

    @Override
    protected void loadConfiguration(Configuration config) throws Exception {
        super.loadConfiguration(config);
        // The default path ../wardrobe/ points one level above the working directory.
        String dirPath = config.getString("location", "main", "../wardrobe/", "Assets directory");
        // Builds the path segment by segment from the absolute working directory. Backslashes
        // become slashes, each .. moves to the parent, and other segments are appended. For
        // example, ../wardrobe/ from /game/run gives /game/wardrobe; the trailing slash adds
        // nothing because split drops trailing empty strings.
        directory = new File("").getAbsoluteFile();
        for (String child : dirPath.replaceAll("\\\\", "/").split("/")) {
            if (child.equals("..")) directory = directory.getParentFile();
            else directory = new File(directory, child);
        }
    }

    @Override
    protected void registerEntities() throws Exception {
        super.registerEntities();
        RenderingRegistry.registerEntityRenderingHandler(getClass(EntityCompanion.class), new RenderCompanionHolder());
    }

    @Override
    public void postInit(FMLPostInitializationEvent event) throws Exception {
        super.postInit(event);
        // These run after the base post-init, by which time the assets directory has been read
        // from the configuration.
        PlayerEffects.initialize();
        ArmorSets.initialize();
        Companions.initialize();
    }
}
