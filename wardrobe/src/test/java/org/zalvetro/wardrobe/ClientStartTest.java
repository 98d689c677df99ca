/*
 * Tests what the client start sets up. One setting file of each kind is written before
 * Game.launch. The first test then checks the mod's proxy, network manager, default config, player
 * capability, companion entity and renderer, and the three registries. A second test checks how
 * Proxy maps common classes to their client classes.
 */
package org.zalvetro.wardrobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.zalvetro.wardrobe.common.capabilities.Customization;
import org.zalvetro.wardrobe.common.capabilities.CustomizationCapability;
import org.zalvetro.wardrobe.common.entity.EntityCompanion;
import org.zalvetro.wardrobe.common.proxy.Proxy;
import org.zalvetro.wardrobe.side.client.capabilities.CCustomization;
import org.zalvetro.wardrobe.side.client.entity.CEntityCompanion;
import org.zalvetro.wardrobe.side.client.entity.customize.armor.ArmorSets;
import org.zalvetro.wardrobe.side.client.entity.customize.aura.Auras;
import org.zalvetro.wardrobe.side.client.entity.customize.companion.Companions;
import org.zalvetro.wardrobe.side.client.entity.render.RenderCompanionHolder;
import org.zalvetro.wardrobe.side.client.network.CNetworkManager;
import org.zalvetro.wardrobe.side.client.proxy.CProxy;

/** The client start, from preInit to the registries filled in postInit. */
public class ClientStartTest {

    @BeforeClass
    public static void start() throws Exception {
        Game.png("textures/t.png", Game.GREEN);
        Game.obj("models/m.obj", "helmet:head", Game.box(-.3, .3, 1.45, 2.05, -.3, .3));
        // One armor set, one companion and one aura all share m.obj and t.png.
        Game.write("armorsets.json", "{'s': {'parents': [{'id': 'minecraft:iron_helmet'}], 'variables': {'v': {'model': {'location': 'm.obj'}, 'texture': {'location': 't.png'}}}}}");
        Game.write("companions.json", "{'c': {'type': 'fly-head', 'render': {'model': {'location': 'm.obj'}, 'texture': {'location': 't.png'}}}}");
        // The aura file auras/a.json with its key k is expected under the name a:k.
        Game.write("auras/a.json", "{'k': {'render': {'model': {'location': 'm.obj'}, 'texture': {'location': 't.png'}}}}");
        Game.launch();
    }

    @Test
    public void clientStartLoadsEverySetting() throws Exception {
        assertTrue(WardrobeMod.getProxy() instanceof CProxy);
        assertTrue(WardrobeMod.getNetworkManager() instanceof CNetworkManager);
        assertSame(WardrobeMod.class, WardrobeMod.getInstance().getClass());

        // Game.launch deleted any old config, so this file is the default the mod wrote. Its
        // location ../wardrobe/ is taken relative to the game directory, which makes it
        // Game.WARDROBE.
        String config = new String(Files.readAllBytes(new File(Game.DIR, "config/wardrobe.cfg").toPath()), "UTF-8");
        assertTrue(config, config.contains("main {") && config.contains("S:location=../wardrobe/"));
        assertEquals(Game.WARDROBE, CProxy.getWardrobeDirectory());

        assertNotNull(Game.capability(Game.player));
        // A companion created from EntityCompanion.RESOURCE on the client must be the client
        // subclass, and it must get the companion renderer holder.
        Entity companion = EntityList.func_188429_b(EntityCompanion.RESOURCE, Game.world);
        assertTrue(companion instanceof CEntityCompanion);
        assertTrue(Game.mc.func_175598_ae().func_78713_a(companion) instanceof RenderCompanionHolder);

        assertNotNull(ArmorSets.getVariables().get("s"));
        assertNotNull(Companions.getVariables().get("c"));
        assertNotNull(Auras.getVariables().get("a:k"));
    }

    @Test
    public void sideClassesResolveByPackageAndPrefix() throws Exception {
        // Proxy.getClass maps Customization and EntityCompanion to their C-prefixed client
        // classes, while CustomizationCapability comes back as itself.
        assertSame(CCustomization.class, Proxy.getClass(Customization.class));
        assertSame(CEntityCompanion.class, Proxy.getClass(EntityCompanion.class));
        assertSame(CustomizationCapability.class, Proxy.getClass(CustomizationCapability.class));
        // create must go through the same mapping.
        assertTrue(Customization.create() instanceof CCustomization);
    }
}
