/*
 * Checks that a location of "..\assets\skip/../wardrobe/" is resolved against the working
 * directory. Backslashes count as separators, the leading ".." steps to the parent, and "skip/.."
 * cancels out. The result is the parent directory, then assets, then wardrobe.
 */
package org.zalvetro.wardrobe.side.client.proxy;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import net.minecraftforge.common.config.Configuration;

import org.junit.Test;

/** The wardrobe location setting, resolved from the working directory. */
public class CProxyTest {

    @Test
    public void locationStepsUpOnDotsAndTakesBackslashes() throws Exception {
        File file = File.createTempFile("wardrobe", ".cfg");
        Files.write(file.toPath(), "main {\n    S:location=..\\assets\\skip/../wardrobe/\n}\n".getBytes("UTF-8"));
        Configuration config = new Configuration(file);
        config.load();
        new CProxy().loadConfiguration(config);
        File cwd = new File("").getAbsoluteFile();
        assertEquals(new File(new File(cwd.getParentFile(), "assets"), "wardrobe"), CProxy.getWardrobeDirectory());
    }
}
