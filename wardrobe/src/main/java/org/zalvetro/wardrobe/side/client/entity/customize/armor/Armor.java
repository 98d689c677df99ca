/*
 * A customizable armor variant: the model and texture resources used to render it.
 */
package org.zalvetro.wardrobe.side.client.entity.customize.armor;

import org.zalvetro.wardrobe.side.client.resource.Resource;
import org.zalvetro.wardrobe.side.client.resource.basic.ArmorModel;
import org.zalvetro.wardrobe.side.client.resource.basic.Texture;

public interface Armor {
    Resource<ArmorModel> getModel();
    Resource<Texture> getTexture();
}
