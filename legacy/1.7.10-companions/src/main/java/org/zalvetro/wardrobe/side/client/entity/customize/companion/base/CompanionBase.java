/*
 * Holds a companion's fixed name and the renderer built for it from a JSON section. loadRender
 * builds the renderer through the abstract createRender and stores it, and getRender returns it.
 * RenderBase decides each frame whether to draw from the owner and a first-person flag.
 * RenderModel adds a model and a texture registered from paths under the proxy directory, plus an
 * optional offset, rotation and uniform scale. It refuses to render until both resources have
 * content.
 */
package org.zalvetro.wardrobe.side.client.entity.customize.companion.base;

import com.google.gson.JsonObject;

import java.io.File;

import org.lwjgl.util.vector.Vector3f;
import org.zalvetro.wardrobe.side.client.entity.customize.companion.Companion;
import org.zalvetro.wardrobe.side.client.entity.render.RenderCompanion;
import org.zalvetro.wardrobe.side.client.entity.render.RenderCompanionContext;
import org.zalvetro.wardrobe.side.client.proxy.CProxy;
import org.zalvetro.wardrobe.side.client.resource.Resource;
import org.zalvetro.wardrobe.side.client.resource.basic.ObjModel;
import org.zalvetro.wardrobe.side.client.resource.basic.Texture;

/**
 * 
 * Base class of {@link Companion}
 */
public abstract class CompanionBase implements Companion
{
	private final String name;
	
	/**
	 * Stays null until loadRender succeeds, so getRender returns null before then.
	 */
	private RenderCompanion render;
	
	public CompanionBase(String name)
	{
		this.name = name;
	}

	@Override
	public String getName()
	{
		return this.name;
	}
	
	@Override
	public RenderCompanion getRender()
	{
		return this.render;
	}
	
	/**
	 * If createRender throws, the exception propagates before the assignment, so any earlier
	 * renderer is kept.
	 */
	public void loadRender(JsonObject doc) throws Exception
	{
		this.render = this.createRender(doc);
	}
	
	protected abstract RenderBase createRender(JsonObject section) throws Exception;
	
	protected static abstract class RenderBase implements RenderCompanion
	{
		/**
		 * The constructor ignores its section, so this stays false unless a subclass or caller
		 * uses the setter.
		 */
		private boolean supportInFirstPerson = false;
		
		public RenderBase(JsonObject section) throws Exception
		{
		}
		
		public void setShouldRenderInFirstPerson(boolean flag)
		{
			this.supportInFirstPerson = flag;
		}
		
		@Override
		public boolean shouldRenderInFirstPerson()
		{
			return this.supportInFirstPerson;
		}
		
		@Override
		public boolean shouldRender(RenderCompanionContext context)
		{
			// With no owner there is nothing to attach to, so the companion is skipped.
			if (context.getOwner() == null)
				return false;
			if (context.getOwner() == context.getMinecraft().field_71439_g)
			{
				// For the field_71439_g owner, drawing needs first-person support or a nonzero
				// field_74320_O.
				return this.shouldRenderInFirstPerson() || context.getMinecraft().field_71474_y.field_74320_O != 0;
			}
			else
			{
				// Any other owner renders unless func_98034_c, given field_71439_g, returns true.
				return !context.getOwner().func_98034_c(context.getMinecraft().field_71439_g);
			}
		}
	}
	
	protected static abstract class RenderModel extends RenderBase
	{		
		protected final Resource<ObjModel> model;
		
		protected final Resource<Texture> texture;
		
		protected final Vector3f offset = new Vector3f();
		
		protected final Vector3f rotate = new Vector3f();
		
		protected final Vector3f scale = new Vector3f(1.0f, 1.0f, 1.0f);
		
		public RenderModel(JsonObject doc) throws Exception
		{
			super(doc);
			// The "model" and "texture" sections are required and must each have a "location"
			// string.
			this.model = parseModel(doc.getAsJsonObject("model"));
			this.texture = parseTexture(doc.getAsJsonObject("texture"));
			
			if (doc.has("position"))
			{
				JsonObject section = doc.getAsJsonObject("position");
				if (section.has("offset"))
				{
					JsonObject s = section.getAsJsonObject("offset");
					// An "offset" object needs all three of x, y and z.
					this.offset.set(s.get("x").getAsFloat(), s.get("y").getAsFloat(), s.get("z").getAsFloat());
				}
				
				if (section.has("rotate"))
				{
					JsonObject s = section.getAsJsonObject("rotate");
					// Pitch, yaw and roll are stored in the x, y and z slots of rotate.
					this.rotate.set(s.get("pitch").getAsFloat(), s.get("yaw").getAsFloat(), s.get("roll").getAsFloat());
				}
				
				if (section.has("scale"))
				{
					// Applies one factor to all axes, clamped to at least 0.0001, so 0 or -2
					// becomes 0.0001.
					float scale = Math.max(0.0001f, section.get("scale").getAsFloat());
					this.scale.set(scale, scale, scale);
				}
			}
		}
		
		@Override
		public boolean shouldRender(RenderCompanionContext context)
		{
			if (super.shouldRender(context))
			{
				// Both resources must report non-null content, so a missing model or texture hides
				// the companion.
				return this.model.getContent() != null & this.texture.getContent() != null;
			}
			else
				return false;
		}
		
		protected static Resource<ObjModel> parseModel(JsonObject section)
		{
			// For location "a.obj" the file is models/a.obj inside CProxy.getDirectory().
			return ObjModel.getManager().registerResource(new File(CProxy.getDirectory(), "models/" + section.get("location").getAsString()), parseModelProperties(section));
		}
		
		protected static ObjModel.Properties parseModelProperties(JsonObject section)
		{
			boolean backCulling = section.has("back-culling") ? section.get("back-culling").getAsBoolean() : false;
			// "back-culling" is read once, defaults to false, and is captured by the returned
			// lambda.
			return () -> backCulling;
		}
		
		protected static Resource<Texture> parseTexture(JsonObject section)
		{
			return Texture.getManager().registerResource(new File(CProxy.getDirectory(), "textures/" + section.get("location").getAsString()), parseTextureProperties(section));
		}
		
		protected static Texture.Properties parseTextureProperties(JsonObject section)
		{
			// Both flags default to false when their keys are absent.
			boolean clamp = section.has("clamp") ? section.get("clamp").getAsBoolean() : false;
			boolean blur = section.has("blur") ? section.get("blur").getAsBoolean() : false;
			return new Texture.Properties()
			{
				@Override
				public boolean isClamp()
				{
					return clamp;
				}

				@Override
				public boolean isBlur()
				{
					return blur;
				}
			};
		}
	}

}
