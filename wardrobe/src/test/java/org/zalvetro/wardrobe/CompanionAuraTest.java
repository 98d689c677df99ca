/*
 * Tests companions and auras on the client. The start writes textures, box models, companions.json
 * and aura files, some of them malformed on purpose, then launches. The tests check which entries
 * the registries keep, spawn companions through the spawn helper, and tick or render to see them
 * find owners, ease, hide and draw. Customization and aura-set messages then replace Steve's
 * auras. Each test that spawns or adds entities removes them again, since all tests share Game's
 * one world and player.
 */
package org.zalvetro.wardrobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.EntityList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.zalvetro.wardrobe.common.entity.EntityCompanion;
import org.zalvetro.wardrobe.side.client.capabilities.CCustomization;
import org.zalvetro.wardrobe.side.client.entity.CEntityCompanion;
import org.zalvetro.wardrobe.side.client.entity.customize.aura.Aura;
import org.zalvetro.wardrobe.side.client.entity.customize.aura.Auras;
import org.zalvetro.wardrobe.side.client.entity.customize.aura.CAuraList;
import org.zalvetro.wardrobe.side.client.entity.customize.companion.Companions;

/** Companions that fly beside their owner, and auras drawn at the player. */
public class CompanionAuraTest {

    @BeforeClass
    public static void start() throws Exception {
        Game.png("textures/magenta.png", Game.MAGENTA);
        Game.png("textures/yellow.png", Game.YELLOW);
        Game.png("textures/green.png", Game.GREEN);
        // cube.obj is a 0.3-block box around the origin; ring.obj is a flat 1.8-block square 0.02
        // high, used by both auras.
        Game.obj("models/cube.obj", "cube", Game.box(-.15, .15, -.15, .15, -.15, .15));
        Game.obj("models/ring.obj", "ring", Game.box(-.9, .9, 0, .02, -.9, .9));
        // Of the four entries only wisp should register: note is not an object, walker has type
        // walk, and blank has no model.
        Game.write("companions.json", "{'note': 'not a companion',"
                + "'wisp': {'type': 'fly-head', 'render': {'model': {'location': 'cube.obj'}, 'texture': {'location': 'magenta.png'},"
                + "         'position': {'offset': {'x': 0.7, 'y': 1.9, 'z': 0}, 'scale': 1.5}}},"
                + "'walker': {'type': 'walk', 'render': {'model': {'location': 'cube.obj'}, 'texture': {'location': 'magenta.png'}}},"
                + "'blank': {'type': 'fly-head', 'render': {'texture': {'location': 'magenta.png'}}}}");
        Game.write("auras/Halo.json", "{'ring': {'render': {'model': {'location': 'ring.obj'}, 'texture': {'location': 'yellow.png'}, 'opacity': true,"
                + " 'position': {'offset': {'x': 0, 'y': 0.05, 'z': 0}, 'rotation': {'pitch': 0, 'yaw': 30, 'roll': 0}}}}}");
        Game.write("auras/Deep/Nest/Glow.json", "{'Spark': {'render': {'model': {'location': 'ring.obj'}, 'texture': {'location': 'green.png'}}},"
                + " 'bad': {'render': {'texture': {'location': 'green.png'}}}}");
        Game.write("auras/notes.txt", "{'skipped': {}}");
        Game.launch();
    }

    @Test
    public void onlyWellFormedFlyHeadCompanionsAreRegistered() {
        assertNotNull(Companions.getVariables().get("wisp"));
        assertNull(Companions.getVariables().get("walker"));
        assertNull(Companions.getVariables().get("blank"));
        assertEquals(1, Companions.getVariables().size());
    }

    @Test
    public void companionFindsItsOwnerAndIsDrawnBesideIt() throws Exception {
        // The parent is Steve's entity id, so a single tick lets the companion resolve him as its
        // owner.
        CEntityCompanion companion = spawn(Game.player.func_145782_y(), "wisp");
        Game.ticks(1);
        assertSame(Game.player, companion.getContext().getOwner());
        assertFalse(companion.func_82150_aj());
        assertSame(Companions.getVariables().get("wisp").getRender(), companion.getRender());
        // Textures load off the client thread, so frames are rendered until more than 200 magenta
        // pixels appear.
        assertTrue(Game.await(() -> Game.count(Game.frame(), Game.MAGENTA) > 200 ? true : null));
        // After the companion is removed and one tick passes, no magenta may remain.
        Game.world.func_72900_e(companion);
        Game.ticks(1);
        assertEquals(0, Game.count(Game.frame(), Game.MAGENTA));
    }

    @Test
    public void companionEasesTowardTheServerPositionTurningTheShortWay() {
        CEntityCompanion companion = spawn(Game.player.func_145782_y(), "wisp");
        try {
            // From x 0 and yaw 350 toward x 6 and yaw 10 in 3 steps, one tick moves x by (6 - 0) /
            // 3 = 2. The yaw takes the short way, +20 / 3, reaching about 356.67 instead of
            // turning back by -340.
            companion.func_70012_b(0, 64, 0, 350F, 0F);
            companion.func_180426_a(6, 64, 0, 10F, 0F, 3, false);
            Game.ticks(1);
            assertEquals(2, companion.field_70165_t, 1e-9);
            assertEquals(350F + 20F / 3, companion.field_70177_z, 1e-3F);
            // Three more ticks use up the two remaining steps plus one spare; the yaw ends at 10,
            // not 370.
            Game.ticks(3);
            assertEquals(6, companion.field_70165_t, 1e-9);
            assertEquals(10F, companion.field_70177_z, 1e-3F);
        } finally {
            Game.world.func_72900_e(companion);
        }
    }

    @Test
    public void companionIsHiddenWithoutOwnerAndInFirstPersonUnlessAllowed() throws Exception {
        // The parent id -5 matches no entity, so no owner is found and the companion must not be
        // drawn.
        CEntityCompanion orphan = spawn(-5, "wisp");
        Game.ticks(1);
        assertNull(orphan.getContext().getOwner());
        assertTrue(orphan.func_82150_aj());
        assertFalse(orphan.getRender().shouldRender(orphan.getContext()));

        EntityPlayerSP alex = new EntityPlayerSP(Game.mc, Game.world, "Alex");
        Game.world.func_72838_d(alex);
        CEntityCompanion own = spawn(Game.player.func_145782_y(), "wisp");
        CEntityCompanion other = spawn(alex.func_145782_y(), "wisp");
        Game.ticks(1);
        // Wait until the player's own companion would be drawn in the third-person view, so the
        // false below comes from the view change and not from loading.
        Game.await(() -> own.getRender().shouldRender(own.getContext()) ? true : null);
        // View 0 must hide only the local player's companion; the finally block restores the 2
        // that Game.launch set.
        Game.mc.field_71474_y.field_74320_O = 0;
        try {
            assertFalse(own.getRender().shouldRender(own.getContext()));
            assertTrue(other.getRender().shouldRender(other.getContext()));
        } finally {
            Game.mc.field_71474_y.field_74320_O = 2;
            Game.world.func_72900_e(orphan);
            Game.world.func_72900_e(own);
            Game.world.func_72900_e(other);
            Game.world.func_72900_e(alex);
        }
    }

    @Test
    public void aurasAreNamedByLowerCasedPathAndKeyAndBadEntriesSkipped() {
        // The file name Halo is lower-cased, while the key ring keeps its case.
        assertEquals("halo:ring", Auras.getVariables().get("halo:ring").getName());
        assertNotNull(Auras.getVariables().get("deep/nest/glow:Spark"));
        assertNull(Auras.getVariables().get("deep/nest/glow:bad"));
        // Two auras remain, halo:ring and the nested Spark; bad and notes.txt are left out.
        assertEquals(2, Auras.getVariables().size());
    }

    @Test
    public void auraSetReplacesThePlayersAurasAndEachIsDrawnAtThePlayer() throws Exception {
        // The pair block is empty and there are two auras; ghost:aura is unknown and dropped,
        // leaving 1.
        Game.send(0, Game.customization("Steve", new String[0], "halo:ring", "ghost:aura"));
        CAuraList auras = ((CCustomization) Game.capability(Game.player).getCustomization()).getAuras();
        assertEquals(1, auras.count());
        assertSame(Auras.getVariables().get("halo:ring"), auras.get(0));
        assertTrue(Game.await(() -> Game.count(Game.frame(), Game.YELLOW) > 1000 ? true : null));

        // Discriminator 1 carries an aura-set. It replaces the contents of the same CAuraList read
        // above, and the unknown nope is dropped.
        Game.send(1, Game.auraSet("Steve", "deep/nest/glow:Spark", "nope"));
        Aura spark = Auras.getVariables().get("deep/nest/glow:Spark");
        assertEquals(1, auras.count());
        assertSame(spark, auras.get(0));
        assertTrue(Game.await(() -> Game.count(Game.frame(), Game.GREEN) > 1000 ? true : null));
        // No yellow remains, so the halo is no longer drawn.
        assertEquals(0, Game.count(Game.frame(), Game.YELLOW));
    }

    /**
     * Creates the client companion through the entity list and sets its parent id and type before
     * placing it at 0 64 0 and adding it to the world.
     */
    private static CEntityCompanion spawn(int parent, String type) {
        CEntityCompanion companion = (CEntityCompanion) EntityList.func_188429_b(EntityCompanion.RESOURCE, Game.world);
        companion.setParentId(parent);
        companion.setType(type);
        companion.func_70012_b(0, 64, 0, 0F, 0F);
        Game.world.func_72838_d(companion);
        return companion;
    }
}
