/*
 * Loads auras from every .json file under the wardrobe auras directory, recursing into
 * subdirectories. They go into a static registry keyed by relative path and entry name. Each
 * entry's render section becomes a RenderBase, which registers its model and texture and reads
 * placement, spin and scale from JSON. CAuraList resolves names read from a byte buffer against
 * this registry. initialize creates the directory if needed, loads the files, then registers the
 * aura event handler.
 */
package org.zalvetro.wardrobe.side.client.entity.customize.aura;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.tileentity.TileEntityRendererDispatcher;
import net.minecraft.entity.player.EntityPlayer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector3f;
import org.zalvetro.wardrobe.WardrobeMod;
import org.zalvetro.wardrobe.common.proxy.Proxy;
import org.zalvetro.wardrobe.common.util.variable.CustomizeVariablesMap;
import org.zalvetro.wardrobe.side.client.entity.render.RenderAura;
import org.zalvetro.wardrobe.side.client.event.PlayerAuraHandler;
import org.zalvetro.wardrobe.side.client.proxy.CProxy;
import org.zalvetro.wardrobe.side.client.resource.Resource;
import org.zalvetro.wardrobe.side.client.resource.basic.ObjModel;
import org.zalvetro.wardrobe.side.client.resource.basic.Texture;
import org.zalvetro.wardrobe.side.client.resource.model.ModelCompiledList;

public class Auras {
    /**
     * Keys look like "fire/big:glow". A later file or entry with the same key replaces the earlier
     * aura.
     */
    private static final CustomizeVariablesMap<Aura> variables = new CustomizeVariablesMap<>();

    public static CustomizeVariablesMap<Aura> getVariables() { return variables; }

    public static void initialize() {
        WardrobeMod.getLogger().info("Initializing Auras...");

        File dir = Proxy.createDirectoryIfNotExists(new File(CProxy.getWardrobeDirectory(), "auras"));

        loadAurasFromDirectory(dir, "", true);

        Proxy.registerEvents(new PlayerAuraHandler());
    }

    /**
     * path is the slash-joined lowercase directory chain below the auras root, and it is empty at
     * the root itself.
     */
    private static void loadAurasFromDirectory(File dir, String path, boolean recursive) {
        File[] files = dir.listFiles();

        // listFiles returns null when dir is not a readable directory; both null and empty end
        // this level.
        if (files == null || files.length <= 0) { return; }

        for (File f : files) {
            // Names are lowercased, so registry keys are lowercase whatever the file system
            // casing, and ".JSON" files match too.
            String name = f.getName().toLowerCase();

            if (f.isDirectory()) {
                if (recursive) {
                    // Example: auras/Fire/Big.json recurses with path "fire" and is then loaded
                    // under the name "fire/big".
                    loadAurasFromDirectory(f, path.isEmpty() ? name : String.format("%s/%s", path, name), true);
                }
            } else if (name.endsWith(".json")) {
                // Drops the five characters of ".json".
                name = name.substring(0, name.length() - 5);

                if (!path.isEmpty()) { name = String.format("%s/%s", path, name); }

                loadAuraFromFile(f, name);
            }
        }
    }

    /**
     * Registers one aura per top-level entry, keyed "path:entry"; for example, entry glow in
     * fire/big.json gives "fire/big:glow".
     */
    private static void loadAuraFromFile(File file, String path) {
        try (FileReader reader = new FileReader(file)) {
            JsonObject document = new JsonParser().parse(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : document.entrySet()) {
                String name = String.format("%s:%s", path, entry.getKey());
                WardrobeMod.getLogger().info(" - " + name);

                // The per-entry catch logs and skips one bad entry while the rest of the file
                // still loads. The outer catch covers unreadable or non-object files.
                try {
                    JsonObject section = entry.getValue().getAsJsonObject();
                    RenderBase render = new RenderBase(section.getAsJsonObject("render"));

                    AuraBase auraBase = new AuraBase(name, render);
                    variables.put(name, auraBase);
                } catch (Exception e) {
                    WardrobeMod.getLogger().warn(String.format("Failed to load aura <%s>, cause:", name), e);
                }
            }
        }
        catch (Exception e) {
            WardrobeMod.getLogger().warn(String.format("Failed to load auras <%s>, cause:", path), e);
        }
    }

    /**
     * Immutable name and render pair stored in the registry.
     */
    private static class AuraBase implements Aura {
        private final String name;
        private final Optional<RenderAura> render;

        public AuraBase(String name, RenderAura render) {
            this.name = name; this.render = Optional.ofNullable(render);
        }

        @Override
        public String getName() { return name; }

        @Override
        public Optional<RenderAura> getRender() { return render; }
    }

    /**
     * Holds the parsed render settings. The constructor requires model and texture sections with a
     * location, while every position setting is optional.
     */
    protected static class RenderBase implements RenderAura {
        private static ModelCompiledList testModel;

        protected final Resource<ObjModel> model;
        protected final Resource<Texture> texture;
        /**
         * Both flags default to false, and ignoreLighting is read from the key "ignore-lightning".
         */
        protected final boolean ignoreLighting, opacity;

        /**
         * The defaults leave the model untransformed: zero offset, direction and rotation, and
         * unit scale. Direction and rotation hold pitch, yaw and roll in x, y and z.
         */
        protected final Vector3f
                offset = new Vector3f(),
                direction = new Vector3f(),
                rotation = new Vector3f(),
                scale = new Vector3f(1, 1, 1);

        public RenderBase(JsonObject doc) throws Exception {
            model = parseModel(doc.getAsJsonObject("model"));
            texture = parseTexture(doc.getAsJsonObject("texture"));
            ignoreLighting = doc.has("ignore-lightning") && doc.get("ignore-lightning").getAsBoolean();
            opacity = doc.has("opacity") && doc.get("opacity").getAsBoolean();

            // Within each present subsection every component key is required. A missing one
            // throws, and the per-entry catch skips the aura.
            if (doc.has("position")) {
                JsonObject section = doc.getAsJsonObject("position");

                if (section.has("offset")) {
                    JsonObject s = section.getAsJsonObject("offset");
                    offset.set(s.get("x").getAsFloat(), s.get("y").getAsFloat(), s.get("z").getAsFloat());
                }

                if (section.has("direction")) {
                    JsonObject s = section.getAsJsonObject("direction");
                    direction.set(s.get("pitch").getAsFloat(), s.get("yaw").getAsFloat(), s.get("roll").getAsFloat());
                }

                if (section.has("rotation")) {
                    JsonObject s = section.getAsJsonObject("rotation");
                    rotation.set(s.get("pitch").getAsFloat(), s.get("yaw").getAsFloat(), s.get("roll").getAsFloat());
                }

                if (section.has("scale")) {
                    // Scale is uniform and floored at 0.0001, so 0 or -2 both become 0.0001.
                    float scale = Math.max(0.0001f, section.get("scale").getAsFloat());
                    this.scale.set(scale, scale, scale);
                }
            }
        }

        protected static Resource<ObjModel> parseModel(JsonObject section) {
            return ObjModel.getManager().registerResource(
                    new File(CProxy.getWardrobeDirectory(), "models/" + section.get("location").getAsString()),
                    parseModelProperties(section));
        }

        protected static ObjModel.Properties parseModelProperties(JsonObject section) {
            boolean backCulling = section.has("back-culling") ? section.get("back-culling").getAsBoolean() : false;
            return () -> backCulling;
        }

        protected static Resource<Texture> parseTexture(JsonObject section) {
            return Texture.getManager().registerResource(
                    new File(CProxy.getWardrobeDirectory(), "textures/" + section.get("location").getAsString()),
                    parseTextureProperties(section));
        }

        protected static Texture.Properties parseTextureProperties(JsonObject section) {
            boolean clamp = section.has("clamp") && section.get("clamp").getAsBoolean();
            boolean blur = section.has("blur") && section.get("blur").getAsBoolean();

            return new Texture.Properties() {
                @Override public boolean isClamp() { return clamp; }
                @Override public boolean isBlur() { return blur; }
            };
        }

        @Override
        public Resource<ObjModel> getModel() { return model; }

        @Override
        public Resource<Texture> getTexture() { return texture; }

        @Override
        public void render(EntityPlayer owner, float renderTicks, boolean afterSpecials) {
            // Nothing is drawn until both resources have content; the non-short-circuit &
            // evaluates both getContent calls.
            if (model.getContent() != null & texture.getContent() != null) {
                // Opens a matrix scope that func_179121_F closes at the end, so the translate,
                // rotations and scale stay local to this aura.
                GlStateManager.func_179094_E();

                // Per axis, blends the owner's two fields by renderTicks: with 10 and 11 and
                // renderTicks 0.25 the result is 10.25.
                double x = owner.field_70142_S + (owner.field_70165_t - owner.field_70142_S) * renderTicks;
                double y = owner.field_70137_T + (owner.field_70163_u - owner.field_70137_T) * renderTicks;
                double z = owner.field_70136_U + (owner.field_70161_v - owner.field_70136_U) * renderTicks;

                // Tick counter plus partial tick, divided by 20; for example, 40 ticks and 0.5
                // give 2.025.
                float t = (owner.field_70173_aa + renderTicks) / 20f;

                // Subtracts the dispatcher's static per-axis values, then adds the configured
                // offset.
                GlStateManager.func_179137_b(
                        x - TileEntityRendererDispatcher.field_147554_b + offset.x,
                        y - TileEntityRendererDispatcher.field_147555_c + offset.y,
                        z - TileEntityRendererDispatcher.field_147552_d + offset.z);

                // Each angle is direction plus rotation times t, so yaw 90 with rotation 45 at t 2
                // gives 180. Roll is applied first, then yaw, then pitch, and an axis whose values
                // are both zero is skipped.
                if (direction.z != 0 || rotation.z != 0) { GlStateManager.func_179114_b(direction.z + rotation.z * t, 0f, 0f, 1f); }
                if (direction.y != 0 || rotation.y != 0) { GlStateManager.func_179114_b(direction.y + rotation.y * t, 0f, 1f, 0f); }
                if (direction.x != 0 || rotation.x != 0) { GlStateManager.func_179114_b(direction.x + rotation.x * t, 1f, 0f, 0f); }

                // Scaling is skipped at the default 1, 1, 1.
                if (scale.x != 1f || scale.y != 1f || scale.z != 1f) { GlStateManager.func_179152_a(scale.x, scale.y, scale.z); }

                // Switches to texture unit field_77476_b, calls func_179090_x there and switches
                // back to field_77478_a. The matching block after drawing undoes this with
                // func_179098_w.
                if (ignoreLighting) {
                    OpenGlHelper.func_77473_a(OpenGlHelper.field_77476_b);
                    GlStateManager.func_179090_x();
                    OpenGlHelper.func_77473_a(OpenGlHelper.field_77478_a);
                }

                GlStateManager.func_179147_l();
                GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                        GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
                GlStateManager.func_179089_o();
                GlStateManager.func_187407_a(GlStateManager.CullFace.BACK);
                GlStateManager.func_179141_d();
                RenderHelper.func_74518_a();

                // With opacity, pixels with alpha above 0.1 are drawn. Without it, only alpha of
                // exactly 1.0 passes, so translucent texels are discarded.
                if (opacity) { GlStateManager.func_179092_a(GL11.GL_GREATER, 0.1f); } else { GlStateManager.func_179092_a(GL11.GL_EQUAL, 1.0f); }

                GlStateManager.func_179131_c(1f, 1f, 1f, 1f);

                texture.getContent().bind();

                model.getContent().getCompiledList().draw();

                GlStateManager.func_179145_e();

                if (ignoreLighting) {
                    OpenGlHelper.func_77473_a(OpenGlHelper.field_77476_b);
                    GlStateManager.func_179098_w();
                    OpenGlHelper.func_77473_a(OpenGlHelper.field_77478_a);
                }

                // The alpha test is reset to greater-than 0.1 in both cases, so the EQUAL setting
                // does not carry over to later drawing.
                GlStateManager.func_179092_a(GL11.GL_GREATER, 0.1f);

                GlStateManager.func_179121_F();
            }
        }
    }
}
