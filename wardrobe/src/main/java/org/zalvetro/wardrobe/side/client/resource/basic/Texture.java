/*
 * Reads an image file for each registered resource on a loader thread. On first client-thread use
 * it uploads the image under a newly allocated GL texture id, which Texture keeps for binding.
 * Registered properties must implement this Properties, since the cast and the blur and clamp
 * flags depend on it.
 */
package org.zalvetro.wardrobe.side.client.resource.basic;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.texture.TextureUtil;

import org.zalvetro.wardrobe.side.client.resource.Resource;
import org.zalvetro.wardrobe.side.client.resource.ResourceFactory;
import org.zalvetro.wardrobe.side.client.resource.ResourceManager;
import org.zalvetro.wardrobe.side.client.resource.ResourceProperties;

/**
 * A GL texture uploaded from an image file.
 */
public class Texture {

    public interface Properties extends ResourceProperties {

        boolean isClamp();

        boolean isBlur();

    }

    /**
     * The image is read on the loader thread and uploaded by the supplier on the client thread.
     */
    private static final ResourceManager<Texture> manager = new ResourceManager<Texture>(new ResourceFactory<Texture>() {
        @Override
        public Supplier<Texture> create(Resource<Texture> resource) throws Exception {
            // Any exception thrown here is logged by the manager and leaves the resource without
            // content.
            BufferedImage image = ImageIO.read(resource.getLocation());
            // ImageIO returns null instead of throwing when no reader knows the format.
            if (image == null) {
                throw new IOException("Not a readable image: " + resource.getLocation());
            }
            Properties properties = (Properties) resource.getProperties();
            return () -> {
                // Allocation and upload happen only in the supplier, which the manager runs only
                // on the client thread, where GL calls belong.
                int id = TextureUtil.func_110996_a();
                // Blur is passed before clamp.
                TextureUtil.func_110989_a(id, image, properties.isBlur(), properties.isClamp());
                return new Texture(id);
            };
        }

        @Override
        public void destroy(Resource<Texture> resource) {
            TextureUtil.func_147942_a(resource.getContent().id);
        }
    });

    public static ResourceManager<Texture> getManager() {
        return manager;
    }

    private final int id;

    private Texture(int id) {
        this.id = id;
    }

    /**
     * A Texture exists only after the upload has finished. Until then getContent returns null, and
     * callers must check for that before binding.
     */
    public void bind() {
        GlStateManager.func_179144_i(id);
    }
}
