/*
 * Client-side companion, which Proxy.getClass picks in place of EntityCompanion. Each tick it
 * resolves its owner from the parent id, looks up its renderer by type once, and moves part of the
 * way toward the last position received. func_82150_aj returns true while no player owner is
 * found, and both distance checks return true for any input. Context gives renderers the Minecraft
 * instance, this entity and the owner.
 */
package org.zalvetro.wardrobe.side.client.entity;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

import org.zalvetro.wardrobe.common.entity.EntityCompanion;
import org.zalvetro.wardrobe.side.client.entity.customize.companion.Companion;
import org.zalvetro.wardrobe.side.client.entity.customize.companion.Companions;
import org.zalvetro.wardrobe.side.client.entity.render.RenderCompanion;
import org.zalvetro.wardrobe.side.client.entity.render.RenderCompanionContext;

public class CEntityCompanion extends EntityCompanion
{

    /**
     * Has three states: null before the lookup, empty when the type has no companion or renderer,
     * and present otherwise. Once set it is not looked up again, even if TYPE changes.
     */
    private Optional<RenderCompanion> render;
    private Optional<EntityPlayer> parentEntity = Optional.empty();
    private Context context = new Context();

    public class Context implements RenderCompanionContext
    {

        private Context()
        {
        }

        @Override
        public Minecraft getMinecraft()
        {
            return Minecraft.func_71410_x();
        }

        @Override
        public CEntityCompanion getEntity()
        {
            return CEntityCompanion.this;
        }

        @Override
        public EntityPlayer getOwner()
        {
            // Null when the parent id does not resolve to a player in the current world.
            return parentEntity.orElse(null);
        }

    }

    public CEntityCompanion(World world)
    {
        super(world);
    }

    public Context getContext()
    {
        return context;
    }

    public RenderCompanion getRender()
    {
        return render != null && render.isPresent() ? render.get() : null;
    }

    private double nextPosX;
    private double nextPosY;
    private double nextPosZ;
    private double nextYaw;
    private double nextPitch;
    private int nextInterpolation;

    @Override
    public void func_180426_a(double x, double y, double z, float yaw, float pitch, int interpolation, boolean teleport)
    {
        // Positions are stored as targets rather than applied; func_70071_h_ approaches them over
        // nextInterpolation ticks.
        this.nextPosX = x;
        this.nextPosY = y;
        this.nextPosZ = z;
        this.nextYaw = yaw;
        this.nextPitch = pitch;
        this.nextInterpolation = interpolation;
    }

    @Override
    public boolean func_82150_aj()
    {
        return getContext().getOwner() == null || super.func_82150_aj();
    }

    @Override
    public void func_70071_h_()
    {
        Entity entity = field_70170_p.func_73045_a(getParentId());

        // A non-player entity with the parent id counts as no owner.
        parentEntity = Optional.ofNullable(entity instanceof EntityPlayer ? (EntityPlayer) entity : null);

        if (render == null && !getType().isEmpty())
        {
            Companion source = Companions.getVariables().get(getType());
            render = Optional.ofNullable(source == null ? null : source.getRender());
        }

        if (nextInterpolation > 0)
        {
            // Each step covers 1/nextInterpolation of the remaining distance. With x at 10, a
            // target of 14 and 3 steps, x goes to 11.33, then 12.67, then exactly 14.
            double newX = this.field_70165_t + (this.nextPosX - this.field_70165_t) / this.nextInterpolation;
            double newY = this.field_70163_u + (this.nextPosY - this.field_70163_u) / this.nextInterpolation;
            double newZ = this.field_70161_v + (this.nextPosZ - this.field_70161_v) / this.nextInterpolation;

            double yawDelta;
            // The two loops bring the yaw difference into [-180, 180). From 170 toward -170, the
            // raw -340 becomes 20, so the entity turns 20 degrees instead of 340.
            for (yawDelta = this.nextYaw - this.field_70177_z; yawDelta < -180.0D; yawDelta += 360.0D)
            {
                ;
            }

            for (; yawDelta >= 180.0D; yawDelta -= 360.0D)
            {
                ;
            }

            this.field_70177_z = (float) (this.field_70177_z + yawDelta / this.nextInterpolation);
            this.field_70125_A = (float) (this.field_70125_A
                    + (this.nextPitch - this.field_70125_A) / this.nextInterpolation);

            --this.nextInterpolation;
            this.func_70107_b(newX, newY, newZ);
            this.func_70101_b(this.field_70177_z, this.field_70125_A);
        }

        // field_70126_B is shifted by whole turns until its difference from field_70177_z falls in
        // [-180, 180).
        while (this.field_70177_z - this.field_70126_B < -180.0F)
        {
            this.field_70126_B -= 360.0F;
        }

        while (this.field_70177_z - this.field_70126_B >= 180.0F)
        {
            this.field_70126_B += 360.0F;
        }
    }

    @Override
    public boolean func_145770_h(double x, double y, double z)
    {
        return true;
    }

    @Override
    public boolean func_70112_a(double distance)
    {
        return true;
    }

}
