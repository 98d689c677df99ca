/*
 * Minimal entity linked to a parent entity id and a type name, both kept in its data manager so
 * they are shared between sides. It writes and reads no NBT of its own, and every boolean method
 * it declares returns false. When func_71027_c is called and field_72995_K of field_70170_p is
 * false, it sets field_70128_L.
 */
package org.zalvetro.wardrobe.common.entity;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/**
 * Small entity that is linked to a parent by entity id and to a type by name. These are stored
 * under PARENT_ID and TYPE of field_70180_af.
 */
public class EntityCompanion extends Entity
{

    public static final ResourceLocation RESOURCE = new ResourceLocation("wardrobe", "deco_companion");

    /**
     * Both parameters are registered against EntityCompanion.class, so subclasses such as
     * CEntityCompanion share the same keys.
     */
    private static final DataParameter<Integer> PARENT_ID = EntityDataManager.func_187226_a(EntityCompanion.class, DataSerializers.field_187192_b);
    private static final DataParameter<String> TYPE = EntityDataManager.func_187226_a(EntityCompanion.class, DataSerializers.field_187194_d);

    public EntityCompanion(World world)
    {
        super(world);
        func_70105_a(0.25F, 0.25F);
    }

    public int getParentId()
    {
        return field_70180_af.func_187225_a(PARENT_ID);
    }

    public void setParentId(int id)
    {
        this.field_70180_af.func_187227_b(PARENT_ID, id);
    }

    public String getType()
    {
        return field_70180_af.func_187225_a(TYPE);
    }

    /**
     * Null is stored as an empty string, so TYPE always holds a string.
     */
    public void setType(String type)
    {
        this.field_70180_af.func_187227_b(TYPE, type == null ? "" : type);
    }

    @Override
    protected void func_70088_a()
    {
        // A parent id of -1 and an empty type mark a companion that is not yet linked. The client
        // subclass waits for a non-empty type before looking up its renderer.
        field_70180_af.func_187214_a(PARENT_ID, -1);
        field_70180_af.func_187214_a(TYPE, "");
    }

    @Override
    protected void func_70037_a(NBTTagCompound tagCompound)
    {

    }

    @Override
    protected void func_70014_b(NBTTagCompound tagCompound)
    {

    }

    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();
    }

    public boolean func_70097_a(DamageSource source, float damage)
    {
        return false;
    }

    @Override
    public boolean func_70067_L()
    {
        return false;
    }

    @Override
    public boolean func_70104_M()
    {
        return false;
    }

    @Override
    public boolean func_70072_I()
    {
        return false;
    }

    @Override
    public boolean func_70058_J()
    {
        return false;
    }

    public void func_71027_c(int dim)
    {
        if (!field_70170_p.field_72995_K)
        {
            this.field_70128_L = true;
        }
    }
}
