/*
 * Checks that launching a dedicated server with the mod installs the server-side proxy and network
 * manager, and that a player's customization is written into the player's NBT under "ForgeCaps"
 * and survives loading. The server is launched once for the class and both tests share it. The
 * second test writes through one player and reads back through a second player built on the same
 * world.
 */
package org.zalvetro.wardrobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraftforge.fml.common.network.ByteBufUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.zalvetro.wardrobe.common.capabilities.Customization;
import org.zalvetro.wardrobe.common.capabilities.CustomizationCapability;
import org.zalvetro.wardrobe.common.proxy.Proxy;
import org.zalvetro.wardrobe.side.server.network.SNetworkManager;
import org.zalvetro.wardrobe.side.server.proxy.SProxy;

/** The dedicated server start, and a customization kept in the player's saved NBT. */
public class ServerStartTest {
    /**
     * Shared by both tests; it is set once, before any test runs.
     */
    private static DedicatedServer server;

    /**
     * Runs once before the tests, so the proxy and network manager checks see a server that has
     * already started.
     */
    @BeforeClass
    public static void start() {
        server = DedicatedServer.launch(Game.DIR, WardrobeMod.class);
    }

    @Test
    public void serverStartFillsTheServerClasses() throws Exception {
        assertTrue(WardrobeMod.getProxy() instanceof SProxy);
        assertTrue(WardrobeMod.getNetworkManager() instanceof SNetworkManager);
        // The config directory is expected to be the "config" folder directly under the game
        // directory.
        assertEquals(new java.io.File(Game.DIR, "config"), Proxy.getConfigDirectory());
        // The check is by identity: for Customization, the server's Proxy.getClass must hand back
        // the same class it was given.
        assertSame(Customization.class, Proxy.getClass(Customization.class));
    }

    @Test
    public void customizationIsSavedAndLoadedWithThePlayer() {
        EntityPlayerMP player = new EntityPlayerMP(server.func_71218_a(0), "Alex");
        CustomizationCapability capability = Game.capability(player);
        NBTTagCompound none = player.func_189511_e(new NBTTagCompound());
        // Before any customization is set, the "wardrobe:wardrobe" compound under "ForgeCaps" must
        // be empty.
        assertTrue(none.func_74775_l("ForgeCaps").func_74775_l("wardrobe:wardrobe").func_82582_d());

        Customization customization = Customization.create();
        // The buffer holds a short count of pairs (here 1), then each key and value as a UTF-8
        // string, which fromBytes reads back into the customization.
        ByteBuf pairs = Unpooled.buffer().writeShort(1);
        ByteBufUtils.writeUTF8String(pairs, "crystal");
        ByteBufUtils.writeUTF8String(pairs, "blue");
        customization.fromBytes(pairs);
        customization.setTimestamp(42L);
        capability.setCustomization(customization);
        NBTTagCompound saved = player.func_189511_e(new NBTTagCompound());

        // A fresh player with the same name is loaded from the saved compound. The asserts below
        // therefore show the data survived the round trip, rather than reading the first player's
        // state.
        EntityPlayerMP loaded = new EntityPlayerMP(server.func_71218_a(0), "Alex");
        loaded.func_70020_e(saved);
        NBTTagCompound again = loaded.func_189511_e(new NBTTagCompound()).func_74775_l("ForgeCaps").func_74775_l("wardrobe:wardrobe");
        // The timestamp is stored as "time", and each pair becomes an entry of "armorsets" keyed
        // by its name. The size check shows that only the one pair from the buffer arrived.
        assertEquals(42L, again.func_74763_f("time"));
        assertEquals("blue", again.func_74775_l("armorsets").func_74779_i("crystal"));
        assertEquals(1, again.func_74775_l("armorsets").func_150296_c().size());
    }
}
