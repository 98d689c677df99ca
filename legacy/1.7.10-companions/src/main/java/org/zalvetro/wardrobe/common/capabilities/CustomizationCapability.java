/*
 * Attaches an optional Customization to each player through Forge's extended entity properties
 * under the key "wardrobe" and stores it with the player's NBT. Callers use get to look the
 * properties up without side effects, and getOrCreate to register a fresh, empty instance on first
 * access. loadNBTData rebuilds the customization through Customization.create, so the
 * side-specific subclass is used.
 */
package org.zalvetro.wardrobe.common.capabilities;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.IExtendedEntityProperties;

public class CustomizationCapability implements IExtendedEntityProperties
{

    private static final String IDENTIFIER = "wardrobe";

    private Customization customization;

    /**
     * Returns null when nothing is registered and createIfNotExists is false. Otherwise a new
     * instance is registered and returned in one step, so later lookups find the same object.
     */
    private static CustomizationCapability get(EntityPlayer player, boolean createIfNotExists)
    {
        CustomizationCapability capability = (CustomizationCapability) player.getExtendedProperties(IDENTIFIER);

        if (capability == null && createIfNotExists)
        {
            player.registerExtendedProperties(IDENTIFIER, capability = new CustomizationCapability());
        }
        return capability;
    }

    public static CustomizationCapability get(EntityPlayer player)
    {
        return get(player, false);
    }

    public static CustomizationCapability getOrCreate(EntityPlayer player)
    {
        return get(player, true);
    }

    /**
     * False until a customization is set or loaded, because a newly created capability holds none.
     */
    public boolean hasCustomization()
    {
        return customization != null;
    }

    public Customization getCustomization()
    {
        return customization;
    }

    public void setCustomization(Customization customization)
    {
        this.customization = customization;
    }

    @Override
    public void init(Entity entity, World world)
    {
    }

    @Override
    public void saveNBTData(NBTTagCompound compound)
    {
        // Players without a customization write nothing here. The compound is the entity's own, so
        // the customization goes into a compound of its own under IDENTIFIER.
        Customization customization = getCustomization();
        if (customization != null)
        {
            NBTTagCompound tag = new NBTTagCompound();
            customization.writeToNBT(tag);
            compound.func_74782_a(IDENTIFIER, tag);
        }
    }

    @Override
    public void loadNBTData(NBTTagCompound compound)
    {
        if (compound.func_74764_b(IDENTIFIER))
        {
            // Any exception here, including a null from Customization.create, skips
            // setCustomization and leaves the previous customization in place.
            try
            {
                Customization customization = Customization.create();
                customization.readFromNBT(compound.func_74775_l(IDENTIFIER));
                setCustomization(customization);
            }
            catch (Exception e)
            {
            }
        }
    }

}
