/*
 * Parses a Wavefront file and compiles all of its meshes into a single display list, which an
 * ObjModel wraps. The shared manager runs create once per registered resource, and runs the
 * returned supplier when getContent is first called on the client thread. This file never calls
 * setHoldTicks on this manager, so nothing here starts the tick count that would let built content
 * be released and rebuilt.
 */
package org.zalvetro.wardrobe.side.client.resource.basic;

import java.util.function.Supplier;

import org.zalvetro.wardrobe.side.client.resource.Resource;
import org.zalvetro.wardrobe.side.client.resource.ResourceFactory;
import org.zalvetro.wardrobe.side.client.resource.ResourceManager;
import org.zalvetro.wardrobe.side.client.resource.ResourceProperties;
import org.zalvetro.wardrobe.side.client.resource.model.ModelBufferBuilder;
import org.zalvetro.wardrobe.side.client.resource.model.ModelCompiledList;
import org.zalvetro.wardrobe.side.client.resource.model.wavefront.WavefrontModel;
import org.zalvetro.wardrobe.side.client.resource.model.wavefront.WavefrontReader;

/**
 * A Wavefront model whose meshes are all compiled into one list.
 */
public class ObjModel {

    public interface Properties extends ResourceProperties {

        boolean isBackCulling();

    }

    /**
     * The file is parsed on the loader thread; the supplier compiles the list on the client thread.
     */
    private static final ResourceManager<ObjModel> manager = new ResourceManager<ObjModel>(new ResourceFactory<ObjModel>() {
        @Override
        public Supplier<ObjModel> create(Resource<ObjModel> resource) throws Exception {
            WavefrontModel model = WavefrontReader.read(resource.getLocation());
            // Unlike ArmorModel, registration does not add default properties, so they must
            // implement this Properties. A failed cast throws inside create, the manager logs it,
            // and the content stays null.
            Properties properties = (Properties) resource.getProperties();
            return () -> {
                // The cull enable or disable in finish runs while the list is compiling. It is
                // therefore recorded into the list and applied on every draw.
                ModelBufferBuilder builder = new ModelBufferBuilder() {
                    @Override
                    public boolean isBackCulling() {
                        return properties.isBackCulling();
                    }
                };

                ModelCompiledList compiledList = new ModelCompiledList();
                compiledList.gen();
                // The list must be open before any mesh is added, because finish flushes the
                // tessellator into whichever list is open. A model with no meshes leaves finish
                // with nothing to do and gives an empty list that still exists.
                compiledList.begin();
                for (int i = 0; i < model.getSize(); i++) {
                    builder.mesh(model.getMesh(i));
                }
                builder.finish();
                compiledList.end();
                return new ObjModel(compiledList);
            };
        }

        @Override
        public void destroy(Resource<ObjModel> resource) {
            // release calls this while the content is still set, and delete resets the list id to
            // 0.
            resource.getContent().compiledList.delete();
        }
    });

    public static ResourceManager<ObjModel> getManager() {
        return manager;
    }

    private final ModelCompiledList compiledList;

    private ObjModel(ModelCompiledList compiledList) {
        this.compiledList = compiledList;
    }

    public ModelCompiledList getCompiledList() {
        return compiledList;
    }
}
