/*
 * Draws an aura for a player from a model and a texture resource, given the partial tick and a
 * flag that callers set to mark drawing after specials.
 */
package org.zalvetro.wardrobe.side.client.entity.render;

import net.minecraft.entity.player.EntityPlayer;

import org.zalvetro.wardrobe.side.client.resource.Resource;
import org.zalvetro.wardrobe.side.client.resource.basic.ObjModel;
import org.zalvetro.wardrobe.side.client.resource.basic.Texture;

public interface RenderAura {

    Resource<ObjModel> getModel();

    Resource<Texture> getTexture();

    void render(EntityPlayer player, float partialTicks, boolean afterSpecials);

}
