package org.zalvetro.wardrobe.common.network.message;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

/**
 * Base message that serializes one target name as a UTF-8 string through ByteBufUtils. Subclasses
 * call super first, so the name leads every payload.
 */
public class MessageWithTarget implements IMessage {

    private String targetName;

    /**
     * targetName stays null until fromBytes fills it.
     */
    public MessageWithTarget() {

    }

    public MessageWithTarget(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetName() {
        return targetName;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        targetName = ByteBufUtils.readUTF8String(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, targetName);
    }
}
