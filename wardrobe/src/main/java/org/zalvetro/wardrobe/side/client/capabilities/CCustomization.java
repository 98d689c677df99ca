/*
 * Client-side customization state decoded from a byte buffer. The superclass first reads its own
 * length-prefixed section. Each name-to-variable pair in values is then resolved through ArmorSets
 * into an Armor, stored under every parent item of that set. Last comes an optional
 * length-prefixed aura section, read into the aura list.
 */
package org.zalvetro.wardrobe.side.client.capabilities;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

import org.zalvetro.wardrobe.common.capabilities.Customization;
import org.zalvetro.wardrobe.side.client.entity.customize.armor.Armor;
import org.zalvetro.wardrobe.side.client.entity.customize.armor.ArmorSet;
import org.zalvetro.wardrobe.side.client.entity.customize.armor.ArmorSets;
import org.zalvetro.wardrobe.side.client.entity.customize.aura.CAuraList;

public class CCustomization extends Customization {
    private final HashMap<Item, Armor> armors = new HashMap<>();
    private final CAuraList auras = new CAuraList();
    private boolean verified;

    public HashMap<Item, Armor> getArmorMap() { return armors; }
    public Armor getArmor(Item item) { return armors.get(item); }
    public CAuraList getAuras() { return auras; }
    public void setVerified(boolean verified) { this.verified = verified; }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The int prefix bounds the slice handed to the superclass, and readSlice advances the
        // reader index past it, so the next read lands on the aura flag.
        super.fromBytes(buf.readSlice(buf.readInt()));

        for (Map.Entry<String, String> entry : values.entrySet()) {
            ArmorSet set = ArmorSets.getVariables().get(entry.getKey());

            if (set != null) {
                Armor armor = set.getArmor(entry.getValue());

                if (armor != null) {
                    // Items shared by several sets keep the Armor of whichever entry is processed
                    // last.
                    for (Item item : set.getParents()) {
                        armors.put(item, armor);
                    }
                }
            }
        }

        // A false flag means no aura section follows and the aura list is left as it was.
        if (buf.readBoolean()) {
            auras.readFromBytes(buf.readSlice(buf.readInt()));
        }
    }
}
