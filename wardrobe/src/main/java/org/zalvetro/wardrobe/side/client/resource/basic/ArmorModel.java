/*
 * Builds biped armor from Wavefront meshes and draws it through the ModelBiped part hierarchy. The
 * manager's factory parses a file once. Each call of the supplier it returns creates a fresh
 * ArmorModel, empties the inherited parts, and compiles each group of meshes whose title starts
 * with slot:part into one ModelCompiledList. Each list is wrapped in a ChildRenderer attached to
 * the matching biped part, so it moves with that part. Callers choose a slot with
 * setModelSlotVisible before rendering, and destroy deletes every compiled list when the resource
 * is released.
 */
package org.zalvetro.wardrobe.side.client.resource.basic;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.inventory.EntityEquipmentSlot;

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

@SuppressWarnings("unchecked")
public class ArmorModel extends ModelBiped {

    /**
     * Maps each armor slot to the equipment slot it is worn in; the lower-cased name also forms
     * the first half of the mesh title prefix.
     */
    public enum Slot {

        HELMET(EntityEquipmentSlot.HEAD),
        CHESTPLATE(EntityEquipmentSlot.CHEST),
        LEGGINGS(EntityEquipmentSlot.LEGS),
        BOOTS(EntityEquipmentSlot.FEET);

        private final EntityEquipmentSlot entitySlot;

        Slot(EntityEquipmentSlot entitySlot) {
            this.entitySlot = entitySlot;
        }

        public EntityEquipmentSlot getEntitySlot() {
            return entitySlot;
        }

    }

    /**
     * Each part names the ModelBiped field its meshes hang from. Its offset is subtracted from
     * each vertex after Y and Z are negated, so for HEAD a vertex at file height 1.5 lands at 0
     * relative to the part.
     */
    public enum Part {

        HEAD(WavefrontVector.of(0F, -1.5F, 0F)) {
            @Override
            public ModelRenderer getModelRenderer(ModelBiped model) {
                return model.field_78116_c;
            }
        },
        BODY(WavefrontVector.of(0F, -1.4375F, 0F)) {
            @Override
            public ModelRenderer getModelRenderer(ModelBiped model) {
                return model.field_78115_e;
            }
        },
        HANDRIGHT(WavefrontVector.of(-0.375F, -1.3125F, 0F)) {
            @Override
            public ModelRenderer getModelRenderer(ModelBiped model) {
                return model.field_178723_h;
            }
        },
        HANDLEFT(WavefrontVector.of(0.375F, -1.3125F, 0F)) {
            @Override
            public ModelRenderer getModelRenderer(ModelBiped model) {
                return model.field_178724_i;
            }
        },
        LEGRIGHT(WavefrontVector.of(-0.125F, -0.6875F, 0F)) {
            @Override
            public ModelRenderer getModelRenderer(ModelBiped model) {
                return model.field_178721_j;
            }
        },
        LEGLEFT(WavefrontVector.of(0.125F, -0.6875F, 0F)) {
            @Override
            public ModelRenderer getModelRenderer(ModelBiped model) {
                return model.field_178722_k;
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

    /**
     * getScale multiplies each vertex position, and isBackCulling is handed to the buffer builder.
     */
    public interface Properties extends ResourceProperties{

        double getScale();

        boolean isBackCulling();

    }

    private static final ResourceManager<ArmorModel> manager = new ResourceManager<ArmorModel>(new ResourceFactory<ArmorModel>() {
        @Override
        public Supplier<ArmorModel> create(Resource<ArmorModel> resource) throws Exception {
            // The file is parsed once per create call, outside the supplier, so every ArmorModel
            // the supplier builds reuses the same parsed WavefrontModel.
            WavefrontModel model = WavefrontReader.read(resource.getLocation());
            return () -> {
                ArmorModel biped = new ArmorModel();

                // field_78809_i is set false and both lists of every inherited part are cleared,
                // so only the ChildRenderers added below hang from those parts.
                for(ModelRenderer renderer : biped.field_78092_r){
                    renderer.field_78809_i = false;
                    if(renderer.field_78805_m != null){
                        renderer.field_78805_m.clear();
                    }
                    if(renderer.field_78804_l !=null){
                        renderer.field_78804_l.clear();
                    }
                }

                ArmorBufferBuilder builder = new ArmorBufferBuilder((Properties) resource.getProperties());

                for (Slot slot : Slot.values()) {
                    for (Part part : Part.values()) {
                        ModelCompiledList compiledList = null;
                        // For example, HELMET with HEAD gives helmet:head, and titles are compared
                        // lower-cased, so Helmet:Head_visor matches.
                        String prefix = slot.name().toLowerCase() + ":" + part.name().toLowerCase();
                        // Every mesh is scanned once for each slot-part pair, which makes 24
                        // passes over the model.
                        for (int i = 0; i < model.getSize(); i++) {
                            WavefrontMesh mesh = model.getMesh(i);

                            if (mesh.getTitle().toLowerCase().startsWith(prefix)) {
                                // The list is created only on the first match, so pairs without
                                // meshes get no list and no renderer. The offset is set at that
                                // point because pos reads it for every vertex.
                                if (compiledList == null) {
                                    builder.offset = part.getOffset();
                                    compiledList = new ModelCompiledList();
                                    compiledList.gen();
                                    compiledList.begin();
                                }
                                builder.mesh(mesh);
                            }
                        }
                        // finish runs while the list is still open, and end closes the list
                        // afterwards.
                        if (compiledList != null) {
                            builder.finish();
                            compiledList.end();
                            ChildRenderer renderer = new ChildRenderer(biped,slot, compiledList);
                            biped.renderers.add(renderer);
                            // As a child of the biped part, this renderer draws after the part's
                            // own transform has been applied.
                            part.getModelRenderer(biped).func_78792_a(renderer);
                        }
                    }
                }
                return biped;
            };
        }

        @Override
        public void destroy(Resource<ArmorModel> resource) {
            for (ChildRenderer renderer : resource.getContent().renderers) {
                renderer.compiledList.delete();
            }
        }
    }) {
        @Override
        public Resource registerResource(File file, ResourceProperties properties) {
            // Properties of any other type, including null, are replaced with scale 1 and no back
            // culling, so the cast in create holds for resources registered here.
            if (!(properties instanceof Properties)) {
                properties = new Properties() {
                    @Override
                    public double getScale() {
                        return 1;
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

    public static ResourceManager<ArmorModel> getManager() {
        return manager;
    }

    /**
     * Holds one renderer per slot-part pair that had meshes, so at most 24; the capacity of 6 only
     * presizes the list.
     */
    private final List<ChildRenderer> renderers = new ArrayList<>(6);

    private ArmorModel() {
    }

    /**
     * ChildRenderer draws nothing when field_78806_j is false, so the other slots' meshes are
     * skipped.
     */
    public void setModelSlotVisible(Slot slot) {
        for (ChildRenderer renderer : renderers) {
            renderer.field_78806_j = renderer.getSlot() == slot;
        }
    }

    /**
     * Turns Wavefront data into buffer data: it flips V, negates Y and Z, subtracts the part
     * offset and applies the scale.
     */
    private static class ArmorBufferBuilder extends ModelBufferBuilder {

        /**
         * Set by the factory before the first mesh of each part; pos reads it for every vertex.
         */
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
            // Wavefront V counts from the bottom, and 1 - v turns it to the top-down order, so
            // 0.25 becomes 0.75.
            buffer.func_187315_a(vector.getX(), 1F - vector.getY());
        }

        @Override
        protected void pos(WavefrontVector vector) {
            double scale = properties.getScale();
            // For example, a LEGLEFT vertex (0.125, 0.6875, 0.1) at scale 1 becomes (0, 0, -0.1).
            buffer.func_181662_b((vector.getX() - offset.getX()) * scale, (-vector.getY() - offset.getY()) * scale, (-vector.getZ() - offset.getZ()) * scale);
        }

        /**
         * Y and Z are negated as in pos, so each normal turns with its vertices.
         */
        @Override
        protected void normal(WavefrontVector vector) {
            buffer.func_181663_c(vector.getX(), -vector.getY(), -vector.getZ());
        }
    }

    /**
     * A renderer with no boxes that draws one compiled list; its slot tag is used to filter
     * visibility.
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

        /**
         * A list that does not exist is skipped. SRC_ALPHA / ONE_MINUS_SRC_ALPHA blending is
         * switched on only around the draw and switched off again afterwards.
         */
        private void draw() {
            if (compiledList != null && compiledList.exists()) {
                GlStateManager.func_179147_l();
                GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                compiledList.draw();
                GlStateManager.func_179084_k();
            }
        }

        @Override
        public void func_78785_a(float scale) {
            if (!this.field_78807_k && this.field_78806_j) {
                GL11.glTranslatef(this.field_82906_o, this.field_82908_p, this.field_82907_q);

                // With no rotation, the matrix is not pushed; a plain translation is undone by the
                // opposite translation after the draw.
                if (this.field_78795_f == 0.0F && this.field_78796_g == 0.0F && this.field_78808_h == 0.0F) {
                    if (this.field_78800_c == 0.0F && this.field_78797_d == 0.0F && this.field_78798_e == 0.0F) {
                        draw();
                    } else {
                        GlStateManager.func_179109_b(this.field_78800_c * scale, this.field_78797_d * scale, this.field_78798_e * scale);
                        draw();
                        GlStateManager.func_179109_b(-this.field_78800_c * scale, -this.field_78797_d * scale, -this.field_78798_e * scale);
                    }
                } else {
                    // With rotation, the whole matrix is saved and restored around the draw.
                    GL11.glPushMatrix();
                    GlStateManager.func_179109_b(this.field_78800_c * scale, this.field_78797_d * scale, this.field_78798_e * scale);

                    if (this.field_78808_h != 0.0F) {
                        GlStateManager.func_179114_b(this.field_78808_h * (180F / (float) Math.PI), 0.0F, 0.0F, 1.0F);
                    }

                    if (this.field_78796_g != 0.0F) {
                        GlStateManager.func_179114_b(this.field_78796_g * (180F / (float) Math.PI), 0.0F, 1.0F, 0.0F);
                    }

                    if (this.field_78795_f != 0.0F) {
                        GlStateManager.func_179114_b(this.field_78795_f * (180F / (float) Math.PI), 1.0F, 0.0F, 0.0F);
                    }

                    draw();
                    GL11.glPopMatrix();
                }

                // This reverses the offset translation from the start; it sits outside the push
                // and pop, so it applies in both branches.
                GlStateManager.func_179109_b(-this.field_82906_o, -this.field_82908_p, -this.field_82907_q);
            }
        }
    }
}
