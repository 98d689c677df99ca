/*
 * Client-side customization that maps items to armor pieces; Proxy.getClass resolves Customization
 * to this class on the client, so Customization.create returns it there. After the pairs are read,
 * each key naming a known armor set picks an armor by its value and stores it under every parent
 * item of that set.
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

public class CCustomization extends Customization
{
	private final HashMap<Item, Armor> armors = new HashMap<Item, Armor>();
	
	public Armor getArmor(Item item)
	{
		return this.armors.get(item);
	}

    /**
     * {@inheritDoc}
     *
     * @param buf {@inheritDoc}
     */
	@Override
	public void fromBytes(ByteBuf buf)
	{
        // An int length comes first; readSlice moves the outer reader past that many bytes,
        // whatever the pairs consume.
        super.fromBytes(buf.readSlice(buf.readInt()));
        for (Map.Entry<String, String> entry : this.values.entrySet())
        {
            final ArmorSet set = ArmorSets.getVariables().get(entry.getKey());
            if (set != null)
            {
                Armor armor = set.getArmor(entry.getValue());
                if (armor != null)
                    for (Item item : set.getParents())
                        this.armors.put(item, armor);
            }
        }
    }
	
}
