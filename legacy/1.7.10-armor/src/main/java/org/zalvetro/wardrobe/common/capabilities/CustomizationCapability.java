package org.zalvetro.wardrobe.common.capabilities;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import net.minecraftforge.common.IExtendedEntityProperties;

/**
 * Defines the customization capability.
 */
public class CustomizationCapability implements IExtendedEntityProperties
{

	/**
	 * The identifier used to identify the capability.
	 */
	private static final String IDENTIFIER = "wardrobe";
	
	/**
	 * Gets the customization capability for the given player.
	 *
	 * @param player The player.
	 * @return The capability.
	 */
	private static CustomizationCapability get(EntityPlayer player, boolean createIfNotExists)
	{
		// Returns null when nothing is registered under IDENTIFIER and createIfNotExists is false.
		CustomizationCapability capability = (CustomizationCapability)player.getExtendedProperties(IDENTIFIER);
		if (capability == null && createIfNotExists)
			player.registerExtendedProperties(IDENTIFIER, capability = new CustomizationCapability());
		return capability;
	}
	
	/**
	 * Gets the customization capability for the given player.
	 *
	 * @param player The player.
	 * @return The capability.
	 */
	public static CustomizationCapability get(EntityPlayer player)
	{
		// May return null; use getOrCreate when the capability must exist.
		return get(player, false);
	}

    /**
     * Gets or creates the customization capability, owned by the given player.
     *
     * @param player The player.
     * @return The capability.
     */
	public static CustomizationCapability getOrCreate(EntityPlayer player)
	{
		return get(player, true);
	}


	/**
	 * The customization owned by the player.
	 */
	private Customization customization;

    /**
     * Checks if the player owns a customization.
     *
     * @return true - If the player owns a customization; otherwise, false.
     */
	public boolean hasCustomization()
	{
		return this.customization != null;
	}
	
	/**
	 * Gets the customization owned by the player.
	 *
	 * @return The customization.
	 */
	public Customization getCustomization()
	{
		return this.customization;
	}

	/**
	 * Sets the customization owned by the player.
	 *
	 * @param customization The customization.
	 */
	public void setCustomization(Customization customization)
	{
		this.customization = customization;
	}


	/**
	 * {@inheritDoc}
	 *
	 * @param compound {@inheritDoc}
	 */
	@Override
	public void saveNBTData(NBTTagCompound compound)
	{
		// The compound is the entity's own, so the customization is written into a compound of its
		// own under IDENTIFIER. With no customization nothing is written, and loadNBTData relies on
		// that absence to leave the customization null.
		Customization customization = this.getCustomization();
		if (customization != null)
		{
			final NBTTagCompound tag = new NBTTagCompound();
			customization.writeToNBT(tag);
			compound.func_74782_a(IDENTIFIER, tag);
		}
	}

	/**
	 * {@inheritDoc}
	 *
	 * @param compound {@inheritDoc}
	 */
	@Override
	public void loadNBTData(NBTTagCompound compound)
	{
        // No IDENTIFIER compound means no customization was saved, so the field keeps its null value.
        if (compound.func_74764_b(IDENTIFIER))
        {
            // Builds the side-specific subclass through the same resolution used by
            // Customization.create().
            final Customization customization = Customization.create();
            customization.readFromNBT(compound.func_74775_l(IDENTIFIER));
            this.setCustomization(customization);
        }
	}

	/**
	 * {@inheritDoc}
	 *
	 * @param entity {@inheritDoc}
	 * @param world {@inheritDoc}
	 */
	@Override
	public void init(Entity entity, World world)
	{
	}


	
}
