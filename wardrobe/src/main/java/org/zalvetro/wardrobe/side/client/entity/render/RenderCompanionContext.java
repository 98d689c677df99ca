/*
 * Gives companion renderers the Minecraft instance, the companion entity and its owning player for
 * each render decision.
 */
package org.zalvetro.wardrobe.side.client.entity.render;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;

import org.zalvetro.wardrobe.side.client.entity.CEntityCompanion;

/**
 * 
 * Context for companion rendering
 * 
 */
public interface RenderCompanionContext
{
	Minecraft getMinecraft();
	
	CEntityCompanion getEntity();
	
	EntityPlayer getOwner();
}
