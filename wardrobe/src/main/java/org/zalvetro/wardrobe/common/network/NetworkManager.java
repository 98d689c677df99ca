package org.zalvetro.wardrobe.common.network;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.zalvetro.wardrobe.WardrobeMod;
import org.zalvetro.wardrobe.common.network.message.MessageAuraSet;
import org.zalvetro.wardrobe.common.network.message.MessageCustomization;

/**
 * Owns the mod's SimpleNetworkWrapper channel, which is named after the mod ID. It registers two
 * message types for receipt on the client. Each handler is wrapped by createSyncHandler, which
 * does not call the handler inline. Instead, it passes a deferred call to func_152344_a, on the
 * client Minecraft object or, on the server, on an object reached through the sender's server
 * handler. initialize must run before getChannel returns anything but null.
 */
public class NetworkManager {

    private SimpleNetworkWrapper channel;

    public void initialize() {
        channel = NetworkRegistry.INSTANCE.newSimpleChannel(WardrobeMod.MODID);

        // Discriminators 0 and 1 identify these message classes on the wire, so both ends must
        // register them in the same way.
        channel.registerMessage(createSyncHandler(this::handleCustomization), MessageCustomization.class, 0, Side.CLIENT);
        channel.registerMessage(createSyncHandler(this::handleAuraSet), MessageAuraSet.class, 1, Side.CLIENT);
    }

    public SimpleNetworkWrapper getChannel() {
        return channel;
    }

    // As a client:
    public IMessage handleCustomization(MessageCustomization message, MessageContext ctx) {
        // Returning null sends no reply.
        return null;
    }

    public IMessage handleAuraSet(MessageAuraSet message, MessageContext ctx) {
        return null;
    }

    /**
     * Wraps a handler so that the side of the incoming message picks how the deferred call is
     * dispatched.
     */
    private static <T extends IMessage> IMessageHandler<T, IMessage> createSyncHandler(IMessageHandler<T, IMessage> handler) {
        return new IMessageHandler<T, IMessage>() {
            @Override
            public IMessage onMessage(T message, MessageContext ctx) {
                if (ctx.side == Side.CLIENT) {
                    onClientMessage(message, ctx);
                } else {
                    // On the server a message is dropped unless field_147369_b and its
                    // func_71121_q() result are both non-null, so onServerMessage never
                    // dereferences null.
                    if (ctx.getServerHandler().field_147369_b != null && ctx.getServerHandler().field_147369_b.func_71121_q() != null) {
                        onServerMessage(message, ctx);
                    }
                }

                // The wrapper always replies with nothing, whatever the wrapped handler returns.
                return null;
            }

            // SideOnly removes this method from the other side's classes, so each branch only
            // touches code that is present on its own side.
            @SideOnly(Side.CLIENT)
            private void onClientMessage(T message, MessageContext ctx) {
                Minecraft.func_71410_x().func_152344_a(() -> invoke(message, ctx));
            }

            @SideOnly(Side.SERVER)
            private void onServerMessage(T message, MessageContext ctx) {
                ctx.getServerHandler().field_147369_b.func_71121_q().func_152344_a(() -> invoke(message, ctx));
            }

            private void invoke(T message, MessageContext ctx) {
                // The wrapped handler's return value is discarded here.
                handler.onMessage(message, ctx);
            }
        };
    }
}
