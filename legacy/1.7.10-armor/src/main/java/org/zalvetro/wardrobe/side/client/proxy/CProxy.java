/*
 * Client proxy that resolves the assets directory from configuration and loads armor sets during
 * post-initialization.
 */
package org.zalvetro.wardrobe.side.client.proxy;

import cpw.mods.fml.common.event.FMLPostInitializationEvent;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

import org.zalvetro.wardrobe.common.proxy.Proxy;
import org.zalvetro.wardrobe.side.client.entity.customize.armor.ArmorSets;

public class CProxy extends Proxy {
    private static File directory;

    public static File getDirectory() {
        return directory;
    }

    @Override
    protected void loadConfiguration(Configuration config) {
        super.loadConfiguration(config);

        String dirPath = config.getString("location", "main", "../wardrobe/", "Assets directory");

        // The path is resolved segment by segment from the absolute working directory: backslashes
        // become slashes, ".." climbs to the parent and other segments descend. With working
        // directory /game, the default "../wardrobe/" gives /wardrobe.
        directory = new File("").getAbsoluteFile();

        for (String child : dirPath.replaceAll("\\\\", "/").split("/")) {
            if (child.equals("..")) {
                directory = directory.getParentFile();
            } else {
                directory = new File(directory, child);
            }
        }
    }

    @Override
    public void postInit(FMLPostInitializationEvent event) {
        super.postInit(event);

        // ArmorSets reads files under directory, so this relies on loadConfiguration having set it
        // first.
        ArmorSets.initialize();
    }
}
