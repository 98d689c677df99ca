/*
 * One shared manager parses each registered Wavefront file once. It returns a supplier that builds
 * a new model on each call. The supplier empties every vanilla box, then handles each slot and
 * part pair. It gathers the meshes whose titles start with "slot:part" and compiles them into one
 * GL list, shifted by the part's offset and scaled. The list is attached as a child of that part's
 * box. Before rendering, callers pick one slot with setModelSlotVisible, and destroy deletes every
 * compiled list.
 */
package org.zalvetro.wardrobe.side.client.resource.basic;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

import org.lwjgl.opengl.GL11;
import org.zalvetro.wardrobe.side.client.resource.Resource;
import org.zalvetro.wardrobe.side.client.resource.ResourceFactory;
import org.zalvetro.wardrobe.side.client.resource.ResourceManager;
import org.zalvetro.wardrobe.side.client.resource.ResourceProperties;
import org.zalvetro.wardrobe.side.client.resource.model.ModelBufferBuilder;
import org.zalvetro.wardrobe.side.client.resource.model.ModelCompiledList;
import org.zalvetro.wardrobe.side.client.resource.model.wavefront.WavefrontMesh;
import org.zalvetro.wardrobe.side.client.resource.model.wavefront.WavefrontModel;
import org.zalvetro.wardrobe.side.client.resource.model.wavefront.WavefrontReader;
import org.zalvetro.wardrobe.side.client.resource.model.wavefront.WavefrontVector;

/**
 * A ModelBiped whose geometry comes from Wavefront meshes compiled into GL lists, with one
 * ChildRenderer per slot and part pair that has meshes. Instances are built only by the manager,
 * since the constructor is private.
 */
public class ArmorModel extends ModelBiped {
    public enum Slot {
        BOOTS, LEGGINGS, CHESTPLATE, HELMET
    }

    /**
     * Each part holds a position that is subtracted from its mesh vertices, and the ModelBiped box
     * its geometry is attached to. For example, a HEAD vertex at height 1.5 ends at y 0 relative
     * to the head box.
     */
    public enum Part {
        HEAD(WavefrontVector.of(0.0f, -1.5f, 0.0f)) {
            @Override
            public ModelRenderer getModelRenderer(ModelBiped model) {
                return model.field_78116_c;
            }
        },
        BODY(WavefrontVector.of(0.0f, -1.4375f, 0.0f)) {
            @Override
            public ModelRenderer getModelRenderer(ModelBiped model) {
                return model.field_78115_e;
            }
        },
        HANDRIGHT(WavefrontVector.of(-0.375f, -1.3125f, 0.0f)) {
            @Override
            public ModelRenderer getModelRenderer(ModelBiped model) {
                return model.field_78112_f;
            }
        },
        HANDLEFT(WavefrontVector.of(0.375f, -1.3125f, 0.0f)) {
            @Override
            public ModelRenderer getModelRenderer(ModelBiped model) {
                return model.field_78113_g;
            }
        },
        LEGRIGHT(WavefrontVector.of(-0.125f, -0.6875f, 0.0f)) {
            @Override
            public ModelRenderer getModelRenderer(ModelBiped model) {
                return model.field_78123_h;
            }
        },
        LEGLEFT(WavefrontVector.of(0.125f, -0.6875f, 0.0f)) {
            @Override
            public ModelRenderer getModelRenderer(ModelBiped model) {
                return model.field_78124_i;
            }
        };
        private final WavefrontVector offset;

        Part(WavefrontVector offset) {
            this.offset = offset;
        }

        public WavefrontVector getOffset() {
            return offset;
        }

        public abstract ModelRenderer getModelRenderer(ModelBiped model);
    }

    private static final ResourceManager<ArmorModel> manager = new ResourceManager<ArmorModel>(new ResourceFactory<ArmorModel>() {

        @Override
        public Supplier<ArmorModel> create(final Resource<ArmorModel> resource) throws Exception {
            WavefrontModel model = WavefrontReader.read(resource.getLocation());
            return () -> {
                ArmorModel biped = new ArmorModel(resource.getLocation().getName());
                // Empties the two lists on every box in field_78092_r and sets field_78809_i to
                // false, so the biped starts with no geometry of its own.
                for (Object obj : biped.field_78092_r) {
                    ModelRenderer renderer = (ModelRenderer)obj;
                    renderer.field_78809_i = false;
                    if (renderer.field_78805_m != null)
                        renderer.field_78805_m.clear();
                    if (renderer.field_78804_l != null)
                        renderer.field_78804_l.clear();
                }

                // The cast relies on the manager's registerResource override, which swaps any
                // non-Properties argument for defaults.
                ArmorBufferBuilder builder = new ArmorBufferBuilder((Properties)resource.getProperties());
                for (Slot slot : Slot.values()) {
                    for (Part part : Part.values()) {
                        ModelCompiledList compiledList = null;
                        // The title match ignores case and is by prefix. For example, a mesh
                        // titled Helmet:Head_Visor joins the helmet:head pair.
                        String prefix = slot.name().toLowerCase() + ":" + part.name().toLowerCase();
                        for (int i = 0; i < model.getSize(); i++) {
                            WavefrontMesh mesh = model.getMesh(i);
                            if (mesh.getTitle().toLowerCase().startsWith(prefix)) {
                                // The list is opened on the first matching mesh, so a pair with no
                                // meshes creates no GL list and no renderer. The builder's offset
                                // is set to the current part's offset before its meshes are
                                // written.
                                if (compiledList == null) {
                                    builder.offset = part.getOffset();
                                    compiledList = new ModelCompiledList();
                                    compiledList.gen();
                                    compiledList.begin();
                                }
                                builder.mesh(mesh);
                            }
                        }
                        if (compiledList != null) {
                            builder.finish();
                            compiledList.end();
                            ChildRenderer renderer = new ChildRenderer(biped, slot, compiledList);
                            // The renderer is kept in renderers for visibility switching and for
                            // deletion in destroy. As a child of the part's box, it follows that
                            // limb's transforms.
                            biped.renderers.add(renderer);
                            part.getModelRenderer(biped).func_78792_a(renderer);
                        }
                    }
                }
                return biped;
            };
        }

        @Override
        public void destroy(Resource<ArmorModel> resource) {
            // Deletes every list this model compiled, found through renderers.
            for (ChildRenderer renderer : resource.getContent().renderers)
                renderer.compiledList.delete();
        }

    }) {
        @Override
        public Resource registerResource(File file, ResourceProperties properties) {
            if (!(properties instanceof Properties)) {
                properties = new Properties() {

                    @Override
                    public double getScale() {
                        return 1.0D;
                    }

                    @Override
                    public boolean isBackCulling() {
                        return false;
                    }

                };
            }
            return super.registerResource(file, properties);
        }
    }.setHoldTicks(1200);
    private final String name;

    public static ResourceManager<ArmorModel> getManager() {
        return manager;
    }

    /**
     * A model has at most 24 slot and part pairs (4 slots × 6 parts), but only pairs with meshes
     * are added.
     */
    private final List<ChildRenderer> renderers = new ArrayList<>(6);

    private ArmorModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public void func_78087_a(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch,
            float scaleFactor, Entity entity) {
        super.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scaleFactor, entity);
    }

    /**
     * Shows only the children tagged with the given slot and hides every other one. For example,
     * HELMET shows only helmet geometry. Only flags are set, so the call has to be made before
     * each render for the slot wanted.
     */
    public void setModelSlotVisible(Slot slot) {
        for (ChildRenderer renderer : renderers)
            renderer.field_78806_j = renderer.getSlot() == slot;
    }

    /**
     * offset is null until create sets it for the first pair, so pos is only valid after that.
     */
    private static class ArmorBufferBuilder extends ModelBufferBuilder {
        private WavefrontVector offset = null;
        private final Properties properties;

        public ArmorBufferBuilder(Properties properties) {
            this.properties = properties;
        }

        @Override
        public boolean isBackCulling() {
            return properties.isBackCulling();
        }

        @Override
        protected void texture(WavefrontVector vector) {
            // V is written as 1 - v, flipping Wavefront's bottom-up texture coordinate to the
            // game's top-down one.
            tessellator.func_78385_a(vector.getX(), 1.0f - vector.getY());
        }

        @Override
        protected void pos(WavefrontVector vector) {
            // Y and Z are negated, the part offset is subtracted, and the result is scaled. For
            // example, with scale 2, a LEGLEFT vertex at (0.125, 0.1875, 0) gives (0, 0.5, 0)
            // before scaling and (0, 1, 0) after.
            double scale = properties.getScale();
            tessellator.func_78377_a((vector.getX() - offset.getX()) * scale, (-vector.getY() - offset.getY()) * scale,
                    (-vector.getZ() - offset.getZ()) * scale);
        }

        @Override
        protected void normal(WavefrontVector vector) {
            // Y and Z are negated as in pos, so each normal turns with its vertices.
            tessellator.func_78375_b(vector.getX(), -vector.getY(), -vector.getZ());
        }
    }

    /**
     * Box that draws one compiled list instead of cubes and is tagged with the slot it belongs to.
     */
    private static class ChildRenderer extends ModelRenderer {
        private final Slot slot;
        private final ModelCompiledList compiledList;

        public ChildRenderer(ModelBase model, Slot slot, ModelCompiledList compiledList) {
            super(model);
            this.slot = slot;
            this.compiledList = compiledList;
        }

        public Slot getSlot() {
            return slot;
        }

        public ModelCompiledList getCompiledList() {
            return compiledList;
        }

        private void draw() {
            // Skips drawing when the list is null or exists() is false. Blending with source alpha
            // is turned on only around the draw.
            if (compiledList != null && compiledList.exists()) {
                GL11.glEnable(GL11.GL_BLEND);
                GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                compiledList.draw();
                GL11.glDisable(GL11.GL_BLEND);
            }
        }

        @Override
        public void func_78785_a(float scale) {
            // Follows ModelRenderer's own render order. Nothing is drawn when field_78807_k is set
            // or field_78806_j is false. The field_82906_o, field_82908_p and field_82907_q
            // translation is applied around everything and undone at the end.
            if (!field_78807_k && field_78806_j) {
                GL11.glTranslatef(field_82906_o, field_82908_p, field_82907_q);
                // Angles are in radians and are converted at 57.2957795 degrees per radian
                // (180/π), so 0.5 becomes about 28.6°. They apply in Z, Y, X order inside a pushed
                // matrix that the pop undoes.
                if (field_78795_f != 0.0f || field_78796_g != 0.0f || field_78808_h != 0.0f) {
                    GL11.glPushMatrix();
                    GL11.glTranslated(field_78800_c * scale, field_78797_d * scale, field_78798_e * scale);
                    if (field_78808_h != 0.0f) GL11.glRotatef(field_78808_h * 57.2957795f, 0.0f, 0.0f, 1.0f);
                    if (field_78796_g != 0.0f) GL11.glRotatef(field_78796_g * 57.2957795f, 0.0f, 1.0f, 0.0f);
                    if (field_78795_f != 0.0f) GL11.glRotatef(field_78795_f * 57.2957795f, 1.0f, 0.0f, 0.0f);
                    draw();
                    GL11.glPopMatrix();
                } else if (field_78800_c != 0.0f || field_78797_d != 0.0f || field_78798_e != 0.0f) {
                    GL11.glTranslated(field_78800_c * scale, field_78797_d * scale, field_78798_e * scale);
                    draw();
                    GL11.glTranslated(-field_78800_c * scale, -field_78797_d * scale, -field_78798_e * scale);
                } else draw();
                GL11.glTranslated(-field_82906_o, -field_82908_p, -field_82907_q);
            }
        }
    }

    /**
     * Settings read while the lists are compiled: scale multiplies every vertex position, and back
     * culling is passed to the buffer builder.
     */
    public static interface Properties extends ResourceProperties {
        double getScale();

        boolean isBackCulling();
    }
}
