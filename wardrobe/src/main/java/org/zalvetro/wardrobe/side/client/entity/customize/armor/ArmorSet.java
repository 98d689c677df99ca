/*
 * A named group of armor variants tied to the armor items they apply to.
 */
package org.zalvetro.wardrobe.side.client.entity.customize.armor;

import java.util.Collection;
import java.util.List;

import net.minecraft.item.ItemArmor;

public interface ArmorSet {
    String getName();
    List<ItemArmor> getParents();
    Armor getArmor(String name);
    Collection<Armor> getArmors();
}
