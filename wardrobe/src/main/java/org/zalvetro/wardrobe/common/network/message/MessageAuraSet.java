package org.zalvetro.wardrobe.common.network.message;

import io.netty.buffer.ByteBuf;

public class MessageAuraSet extends MessageWithTarget {

    private ByteBuf data;

    public MessageAuraSet() {

    }

    public MessageAuraSet(String targetName, ByteBuf data) {
        super(targetName);
        this.data = data;
    }

    public ByteBuf getData() {
        return data;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        super.fromBytes(buf);
        // Reads a length-prefixed block: an int byte count, then that many bytes copied into a new
        // buffer.
        data = buf.readBytes(buf.readInt());
    }

    @Override
    public void toBytes(ByteBuf buf) {
        super.toBytes(buf);
        // The int written here is the count that fromBytes reads back first: the readable bytes of
        // data, which stay unread so the message can be sent again.
        buf.writeInt(data.readableBytes());
        buf.writeBytes(data, data.readerIndex(), data.readableBytes());
    }
}
