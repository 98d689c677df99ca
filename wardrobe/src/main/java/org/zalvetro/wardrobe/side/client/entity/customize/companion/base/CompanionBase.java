/*
 * Holds a companion's name and the render object a subclass builds from JSON. getRender returns
 * null until loadRender has run. RenderBase decides visibility from the render context's owner.
 * RenderModel reads a required model and texture and an optional position block from the same
 * JSON. It registers each resource through its manager as a file under the wardrobe directory and
 * reports nothing to draw until both resources have content.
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

public abstract class CompanionBase implements Companion {

    private final String name;

    /**
     * Null until loadRender succeeds; a failed load leaves the previous value.
     */
    private RenderCompanion render;

    public CompanionBase(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public RenderCompanion getRender() {
        return render;
    }

    public void loadRender(JsonObject doc) throws Exception {
        render = createRender(doc);
    }

    /**
     * Any exception, such as one from a missing required section, propagates through loadRender to
     * the caller.
     */
    protected abstract RenderBase createRender(JsonObject doc) throws Exception;

    protected abstract static class RenderBase implements RenderCompanion {

        /**
         * Off unless a subclass calls setShouldRenderInFirstPerson.
         */
        private boolean supportInFirstPerson = false;

        /**
         * The section is unused here; the constructor lets subclasses pass their document up and
         * share the throws clause.
         */
        public RenderBase(JsonObject section) throws Exception { }

        public void setShouldRenderInFirstPerson(boolean flag) {
            supportInFirstPerson = flag;
        }

        @Override
        public boolean shouldRenderInFirstPerson() {
            return supportInFirstPerson;
        }

        @Override
        public boolean shouldRender(RenderCompanionContext context) {
            // With no owner there is nothing to attach to, so nothing is drawn.
            if (context.getOwner() == null) {
                return false;
            }
            // When the owner is the same object as field_71439_g, drawing happens if first-person
            // support is on or field_74320_O is not 0; for any other owner the result is the
            // negation of func_98034_c called with that object.
            if (context.getOwner() == context.getMinecraft().field_71439_g) {
                return shouldRenderInFirstPerson() || context.getMinecraft().field_71474_y.field_74320_O != 0;
            }
            return !context.getOwner().func_98034_c(context.getMinecraft().field_71439_g);
        }

    }

    protected static abstract class RenderModel extends RenderBase {

        protected final Resource<ObjModel> model;
        protected final Resource<Texture> texture;

        protected final Vector3f offset = new Vector3f();
        protected final Vector3f rotate = new Vector3f();
        /**
         * Offset and rotate start at zero and scale at one, so an absent position block leaves the
         * model unmoved and at its own size.
         */
        protected final Vector3f scale = new Vector3f(1.0f, 1.0f, 1.0f);

        public RenderModel(JsonObject doc) throws Exception {
            super(doc);

            // Both sections are required; if one is absent, getAsJsonObject gives null and the
            // parse helper fails on it, aborting the constructor.
            this.model = parseModel(doc.getAsJsonObject("model"));
            this.texture = parseTexture(doc.getAsJsonObject("texture"));

            if (doc.has("position")) {
                JsonObject section = doc.getAsJsonObject("position");
                if (section.has("offset")) {
                    JsonObject s = section.getAsJsonObject("offset");
                    // Once "offset" is present, all of x, y and z must be given.
                    offset.set(s.get("x").getAsFloat(), s.get("y").getAsFloat(), s.get("z").getAsFloat());
                }
                if (section.has("rotate")) {
                    JsonObject s = section.getAsJsonObject("rotate");
                    rotate.set(s.get("pitch").getAsFloat(), s.get("yaw").getAsFloat(), s.get("roll").getAsFloat());
                }
                if (section.has("scale")) {
                    // The value is clamped to a small positive minimum and applied on all three
                    // axes: 0 or -2 becomes 0.0001, while 1.5 stays 1.5.
                    float scale = Math.max(0.0001f, section.get("scale").getAsFloat());
                    this.scale.set(scale, scale, scale);
                }
            }

        }

        @Override
        public boolean shouldRender(RenderCompanionContext context) {
            if (super.shouldRender(context)) {
                // Both resources must report non-null content, so the companion is skipped until
                // both have loaded.
                return model.getContent() != null & texture.getContent() != null;
            }
            return false;
        }

        protected static Resource<ObjModel> parseModel(JsonObject section) {
            return ObjModel
                    .getManager()
                    .registerResource(new File(CProxy.getWardrobeDirectory(), "models/" + section.get("location").getAsString()), parseModelProperties(section));
        }

        protected static ObjModel.Properties parseModelProperties(JsonObject section) {
            // Defaults to false when the key is absent; the lambda returns the value captured
            // here.
            final boolean backCulling = section.has("back-culling") ? section.get("back-culling").getAsBoolean() : false;
            return () -> backCulling;
        }

        protected static Resource<Texture> parseTexture(JsonObject section) {
            return Texture
                    .getManager()
                    .registerResource(new File(CProxy.getWardrobeDirectory(), "textures/" + section.get("location").getAsString()), parseTextureProperties(section));
        }

        protected static Texture.Properties parseTextureProperties(JsonObject section) {
            // Both flags default to false and are captured once, so the returned properties never
            // change.
            final boolean clamp = section.has("clamp") ? section.get("clamp").getAsBoolean() : false;
            final boolean blur = section.has("blur") ? section.get("blur").getAsBoolean() : false;
            return new Texture.Properties() {
                @Override
                public boolean isClamp() {
                    return clamp;
                }
                @Override
                public boolean isBlur() {
                    return blur;
                }
            };
        }

    }

}
