/*
 * Rebuilds the client aura list from a byte buffer: a count byte, then that many UTF-8 aura names
 * resolved through Auras.
 */
package org.zalvetro.wardrobe.side.client.entity.customize.aura;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.common.network.ByteBufUtils;

import org.zalvetro.wardrobe.common.entity.customize.aura.AuraList;

public class CAuraList extends AuraList<Aura> {
    public CAuraList() { super(Aura.class); }

    @Override
    public void readFromBytes(ByteBuf buf) {
        // readByte is signed, so a count above 127 comes out negative and the loop reads no names.
        int count = buf.readByte();

        List<Aura> auraList = new ArrayList<>(count);

        for (int i = 0; i < count; ++i) {
            Aura aura = Auras.getVariables().get(ByteBufUtils.readUTF8String(buf));

            // Unknown names and auras without a render are dropped, so the stored array can be
            // shorter than count.
            if (aura != null && aura.getRender().isPresent()) { auraList.add(aura); }
        }

        set(auraList.toArray(new Aura[auraList.size()]));
    }
}
