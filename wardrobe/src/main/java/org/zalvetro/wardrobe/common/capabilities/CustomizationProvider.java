/*
 * Gives its holder one CustomizationCapability instance and stores that instance's Customization
 * as an NBT compound. Capability queries return the instance, serializeNBT copies its
 * Customization into a new tag, and deserializeNBT reads a fresh Customization from a tag into it.
 */
package org.zalvetro.wardrobe.common.capabilities;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

public class CustomizationProvider implements ICapabilitySerializable<NBTTagCompound>
{
    /**
     * Forge sets this during capability registration and it is null until then, so the instance
     * initializer below throws if a provider is built earlier.
     */
    @CapabilityInject( CustomizationCapability.class )
    public static final Capability<CustomizationCapability> CAPABILITY = null;

    private CustomizationCapability instance = CAPABILITY.getDefaultInstance();

    public boolean hasCapability( @Nonnull Capability<?> capability, @Nullable EnumFacing facing ) {
        return capability == CAPABILITY;

    }

    @Nullable
    public <T> T getCapability( @Nonnull Capability<T> capability, @Nullable EnumFacing facing ) {
        // The facing is ignored, so every side gets the same instance.
        return capability == CAPABILITY ? CAPABILITY.cast( this.instance ) : null;
    }

    public NBTTagCompound serializeNBT() {
        NBTTagCompound tagCompound = new NBTTagCompound();

        Customization customization = instance.getCustomization();

        // With no customization, the returned tag stays without entries.
        if( customization != null ) {
            customization.writeToNBT( tagCompound );
        }

        return tagCompound;
    }

    public void deserializeNBT( NBTTagCompound tagCompound ) {
        if( !tagCompound.func_82582_d() ) {
            // Any exception leaves the stored customization as it was, because setCustomization
            // runs only after readFromNBT succeeds.
            try {
                Customization customization = Customization.create();
                customization.readFromNBT( tagCompound );
                instance.setCustomization( customization );
            } catch ( Exception e ) {}
        }
    }
}
