package org.zalvetro.wardrobe.side.client.entity.render;

/**
 * 
 * Companion related to a {@link CEntityCompanion}
 * Returned by {@link CEntityCompanion#getRender()}
 */
public interface RenderCompanion
{
	/**
	 * Whether the companion can render in first person (owner == client player && gameSettings.thirdPersonView == 0)
	 * @return whether rendering in first person is allowed
	 */
	boolean shouldRenderInFirstPerson();
	
	/**
	 * Whether the companion will render in this frame
	 * @param context
	 * @return should render
	 */
	boolean shouldRender(RenderCompanionContext context);
	
	/**
	 * Render the companion
	 * @param context
	 * @param x
	 * @param y
	 * @param z
	 * @param entityYaw
	 * @param partialTicks
	 */
	void render(RenderCompanionContext context, double x, double y, double z, float entityYaw,
            float partialTicks);
}
