package org.zalvetro.wardrobe.common.network.message;

import io.netty.buffer.ByteBuf;

import org.zalvetro.wardrobe.common.capabilities.Customization;

/**
 * Network message that carries a target name followed by a Customization. fromBytes reads in the
 * same order that toBytes writes: the base-class name first, then the customization's own bytes.
 */
public class MessageCustomization extends MessageWithTarget {

    private Customization customization;

    /**
     * Used on the receiving side, where fields are filled by fromBytes.
     */
    public MessageCustomization() {

    }

    public MessageCustomization(String playerName, Customization customization) {
        super(playerName);
        this.customization = customization;
    }

    public Customization getCustomization() {
        return customization;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        super.fromBytes(buf);
        // A new Customization is created before decoding because the no-arg constructor leaves
        // this field null.
        customization = Customization.create();
        customization.fromBytes(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        super.toBytes(buf);
        customization.toBytes(buf);
    }
}
