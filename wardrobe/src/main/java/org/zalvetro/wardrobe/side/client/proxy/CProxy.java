/*
 * Client proxy that adds three things to the shared Proxy lifecycle: it resolves the assets
 * directory from configuration, registers the companion renderer, and fills the armor set,
 * companion and aura registries at post-initialization. Each override calls its super method
 * first, so the shared setup runs before the client additions. getWardrobeDirectory returns null
 * until loadConfiguration has run.
 */
package org.zalvetro.wardrobe.side.client.proxy;

import java.io.File;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;

import org.zalvetro.wardrobe.common.entity.EntityCompanion;
import org.zalvetro.wardrobe.common.proxy.Proxy;
import org.zalvetro.wardrobe.side.client.entity.customize.armor.ArmorSets;
import org.zalvetro.wardrobe.side.client.entity.customize.aura.Auras;
import org.zalvetro.wardrobe.side.client.entity.customize.companion.Companions;
import org.zalvetro.wardrobe.side.client.entity.render.RenderCompanionHolder;

public class CProxy extends Proxy {

    private static File wardrobeDirectory;

    public static File getWardrobeDirectory() {
        return wardrobeDirectory;
    }

    public CProxy() {
    }

    @Override
    protected void loadConfiguration(Configuration config) throws Exception {
        super.loadConfiguration(config);

        // The default is ../wardrobe/ under the main category, which resolves to a sibling of the
        // working directory.
        String dirPath = config.getString("location", "main", "../wardrobe/", "Assets directory");
        // Resolution starts at the absolute working directory and walks the path one segment at a
        // time. With the default, /game/run first moves up to /game and then gains the child
        // wardrobe, giving /game/wardrobe.
        wardrobeDirectory = new File("").getAbsoluteFile();
        // Backslashes become slashes first, so both separators split the same way. String.split
        // drops the trailing empty segment, so ../wardrobe/ yields only .. and wardrobe.
        for (String child : dirPath.replaceAll("\\\\", "/").split("/")) {
            if (child.equals("..")) {
                wardrobeDirectory = wardrobeDirectory.getParentFile();
            } else {
                wardrobeDirectory = new File(wardrobeDirectory, child);
            }
        }
    }

    @Override
    protected void registerEntities() throws Exception {
        super.registerEntities();
        // The factory builds one RenderCompanionHolder per render manager for the class returned
        // by getClass(EntityCompanion.class).
        RenderingRegistry.registerEntityRenderingHandler(getClass(EntityCompanion.class), RenderCompanionHolder::new);
    }

    @Override
    public void postInit(FMLPostInitializationEvent event) throws Exception {
        super.postInit(event);

        ArmorSets.initialize();
        Companions.initialize();
        Auras.initialize();
    }

}
