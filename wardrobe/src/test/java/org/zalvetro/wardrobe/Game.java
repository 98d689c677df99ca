package org.zalvetro.wardrobe;

import static org.junit.Assert.fail;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.IntPredicate;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.zalvetro.wardrobe.common.capabilities.CustomizationCapability;
import org.zalvetro.wardrobe.common.capabilities.CustomizationProvider;
import org.zalvetro.wardrobe.common.network.message.MessageAuraSet;

/**
 * The host's part for the tests, as the example does it: wardrobe assets written as a user would,
 * the client started in the host stand-in, packets sent as the server would, frames read back.
 * The working directory (target/game) is the game directory, so the default ../wardrobe/ is WARDROBE.
 */
public final class Game {
    public static final File DIR = new File("").getAbsoluteFile();
    public static final File WARDROBE = new File(DIR.getParentFile(), "wardrobe");
    public static final int GREEN = 0xFF00FF00, MAGENTA = 0xFFFF00FF, YELLOW = 0xFFFFFF00, WHITE = 0xFFFFFFFF;

    public static Minecraft mc;
    public static WorldClient world;
    public static EntityPlayerSP player;
    public static final List<String> warnings = new ArrayList<>();

    static {
        // Each test class runs in a JVM of its own and writes the assets it needs afresh.
        try {
            if (WARDROBE.exists()) {
                Files.walk(WARDROBE.toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private Game() { }

    public static void write(String path, String text) throws IOException {
        File file = new File(WARDROBE, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
    }

    public static void png(String path, int argb) throws IOException {
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < 16; i++) { image.setRGB(i % 4, i / 4, argb); }
        File file = new File(WARDROBE, path);
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
    }

    /**
     * An OBJ file with one box mesh per title; each box is given as x0 x1 y0 y1 z0 z1 in blocks, feet at 0.
     */
    public static void obj(String path, Object... titlesAndBoxes) throws IOException {
        StringBuilder text = new StringBuilder("vt 0 0\nvt 1 0\nvt 1 1\nvt 0 1\n");
        int base = 0;
        for (int m = 0; m < titlesAndBoxes.length; m += 2) {
            float[] b = (float[]) titlesAndBoxes[m + 1];
            for (int i = 0; i < 8; i++) {
                text.append(String.format("v %s %s %s%n", b[i >> 2 & 1], b[2 + (i >> 1 & 1)], b[4 + (i & 1)]));
            }
            text.append("o ").append(titlesAndBoxes[m]).append('\n');
            int[][] faces = {{0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};
            for (int[] f : faces) {
                text.append(String.format("f %d/1 %d/2 %d/3 %d/4%n", base + f[0] + 1, base + f[1] + 1, base + f[2] + 1, base + f[3] + 1));
            }
            base += 8;
        }
        write(path, text.toString());
    }

    public static float[] box(double x0, double x1, double y0, double y1, double z0, double z1) {
        return new float[]{(float) x0, (float) x1, (float) y0, (float) y1, (float) z0, (float) z1};
    }

    /**
     * Starts the client with no config file, so the mod writes its default; the player Steve stands
     * at 0 64 0 facing the camera.
     */
    public static void launch() {
        new File(DIR, "config/wardrobe.cfg").delete();
        ((Logger) WardrobeMod.getLogger()).addAppender(new AbstractAppender("warnings", null, null, true, null) {
            { start(); }
            @Override
            public void append(LogEvent event) {
                if (event.getLevel().name().equals("WARN")) { warnings.add(event.getMessage().getFormattedMessage()); }
            }
        });
        mc = Minecraft.launch(DIR, 320, 240, WardrobeMod.class);
        world = new WorldClient();
        mc.func_71403_a(world);
        player = new EntityPlayerSP(mc, world, "Steve");
        player.func_70012_b(0, 64, 0, 0, 0);
        world.func_72838_d(player);
        mc.field_71439_g = player;
        mc.field_71474_y.field_74320_O = 2;
    }

    public static CustomizationCapability capability(EntityPlayer player) {
        return player.getCapability(CustomizationProvider.CAPABILITY, null);
    }

    /**
     * A customization message body: the player's name, the block of set/variable pairs, then the
     * aura block when auras is not null.
     */
    public static ByteBuf customization(String name, String[] pairs, String... auras) {
        ByteBuf block = Unpooled.buffer();
        block.writeShort(pairs.length / 2);
        for (String s : pairs) { ByteBufUtils.writeUTF8String(block, s); }
        ByteBuf message = Unpooled.buffer();
        ByteBufUtils.writeUTF8String(message, name);
        message.writeInt(block.readableBytes()).writeBytes(block);
        message.writeBoolean(auras != null);
        if (auras != null) {
            ByteBuf list = auraList(Unpooled.buffer(), auras);
            message.writeInt(list.readableBytes()).writeBytes(list);
        }
        return message;
    }

    /**
     * An aura-set message body as the server's MessageAuraSet writes it, the list held in a direct
     * buffer with room to spare.
     */
    public static ByteBuf auraSet(String name, String... auras) {
        ByteBuf message = Unpooled.buffer();
        new MessageAuraSet(name, auraList(Unpooled.directBuffer(256), auras)).toBytes(message);
        return message;
    }

    private static ByteBuf auraList(ByteBuf list, String[] auras) {
        list.writeByte(auras.length);
        for (String s : auras) { ByteBufUtils.writeUTF8String(list, s); }
        return list;
    }

    /**
     * Receives the packet on a network thread, as the connection would, then runs the client tick
     * that the mod's task was handed to.
     */
    public static void send(int discriminator, ByteBuf body) throws InterruptedException {
        ByteBuf packet = Unpooled.buffer().writeByte(discriminator).writeBytes(body);
        Thread network = new Thread(() -> NetworkRegistry.INSTANCE.receive(WardrobeMod.MODID, Side.CLIENT, packet, mc.getConnection()));
        network.start();
        network.join();
        mc.func_71407_l();
    }

    public static void ticks(int count) {
        for (int i = 0; i < count; i++) { mc.func_71407_l(); }
    }

    public static BufferedImage frame() {
        mc.renderFrame(1F);
        return mc.takeScreenshot();
    }

    /**
     * Renders frames until the value is there: resources load off the client thread first.
     */
    public static <T> T await(Supplier<T> value) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            T t = value.get();
            if (t != null) { return t; }
            mc.func_71407_l();
            mc.renderFrame(1F);
            Thread.sleep(10);
        }
        fail("nothing loaded");
        return null;
    }

    public static int count(BufferedImage image, IntPredicate pixel) {
        int n = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (pixel.test(image.getRGB(x, y))) { n++; }
            }
        }
        return n;
    }

    /**
     * Pixels of the colour's hue: each channel the colour has is strong, each it lacks weak.
     */
    public static int count(BufferedImage image, int argb) {
        return count(image, p -> {
            boolean match = true;
            for (int shift = 0; shift < 24; shift += 8) {
                int want = argb >> shift & 0xFF, have = p >> shift & 0xFF;
                match &= want > 0 ? have > 60 : have < 40;
            }
            return match;
        });
    }
}
