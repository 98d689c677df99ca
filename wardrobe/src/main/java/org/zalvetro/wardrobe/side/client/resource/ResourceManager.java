package org.zalvetro.wardrobe.side.client.resource;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.zalvetro.wardrobe.WardrobeMod;
import org.zalvetro.wardrobe.common.proxy.Proxy;

/**
 * Loads each registered resource on its first use: the factory's create runs on a loader thread,
 * and the supplier it returns runs later on the client thread. With hold ticks set, content
 * unused for that many client ticks is destroyed and rebuilt from the same supplier on next use.
 */
public class ResourceManager<T> {

    // Daemon threads, so a load in progress never keeps the game from exiting.
    private static final ExecutorService loader = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "Wardrobe resource loader");
        thread.setDaemon(true);
        return thread;
    });

    private final ResourceFactory<T> factory;
    private final List<ManagedResource> resources = new CopyOnWriteArrayList<>();
    private boolean registered = false;
    private int holdTicks = 0;
    private int ticks = 0;

    public ResourceManager(ResourceFactory<T> factory) {
        this.factory = factory;
    }

    public Resource<T> registerResource(File file, ResourceProperties properties) {
        ManagedResource resource = new ManagedResource(file, properties);
        resources.add(resource);
        return resource;
    }

    /**
     * Ticks are only counted once this has been called; zero or less keeps content for good.
     */
    public ResourceManager<T> setHoldTicks(int holdTicks) {
        if (!registered) {
            registered = true;
            Proxy.registerEvents(this);
        }
        this.holdTicks = holdTicks;
        return this;
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            ticks++;
            if (holdTicks > 0) {
                for (ManagedResource resource : resources) {
                    resource.release();
                }
            }
        }
    }

    private class ManagedResource implements Resource<T> {

        private final File location;
        private final ResourceProperties properties;

        private boolean started = false;
        // Written by the loader thread, read by the client thread.
        private volatile Supplier<T> supplier;
        private T content;
        private int lastUsed;

        public ManagedResource(File location, ResourceProperties properties) {
            this.location = location;
            this.properties = properties;
        }

        @Override
        public File getLocation() {
            return location;
        }

        @Override
        public ResourceProperties getProperties() {
            return properties;
        }

        /**
         * The first call starts the load, and a failed create leaves the supplier null, so the
         * content stays null for good.
         */
        @Override
        public T getContent() {
            lastUsed = ticks;
            if (content == null) {
                if (!started) {
                    started = true;
                    loader.execute(this::load);
                } else if (supplier != null && Minecraft.func_71410_x().func_152345_ab()) {
                    content = supplier.get();
                }
            }
            return content;
        }

        private void load() {
            try {
                supplier = factory.create(this);
            } catch (Exception e) {
                WardrobeMod.getLogger().warn(String.format("Failed to load resource <%s>, cause:", location), e);
            }
        }

        /**
         * Destroy still sees the content through getContent; it is dropped afterwards.
         */
        private void release() {
            if (content != null && ticks - lastUsed >= holdTicks) {
                factory.destroy(this);
                content = null;
            }
        }
    }
}
