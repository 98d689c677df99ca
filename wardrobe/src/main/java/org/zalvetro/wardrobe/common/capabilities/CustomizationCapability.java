/*
 * Holds at most one Customization for its owner. The field starts null, so hasCustomization
 * reports whether one has been set yet.
 */
package org.zalvetro.wardrobe.common.capabilities;

import net.minecraft.util.ResourceLocation;

import org.zalvetro.wardrobe.WardrobeMod;

public class CustomizationCapability {

    public static final ResourceLocation RESOURCE = new ResourceLocation(WardrobeMod.MODID, "wardrobe");

    private Customization customization;

    public boolean hasCustomization() {
        return customization != null;
    }

    /**
     * The cast is unchecked: the caller chooses T, and a wrong subtype fails at the caller's
     * assignment rather than here.
     */
    @SuppressWarnings("unchecked")
    public <T extends Customization> T getCustomization() {
        return (T) customization;
    }

    public void setCustomization(Customization customization) {
        this.customization = customization;
    }
}
