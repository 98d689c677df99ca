/*
 * Holds a map of string pairs plus a timestamp, and converts them to and from both a network
 * buffer and NBT. Instances come from create, which resolves the side-specific subclass once and
 * instantiates it reflectively. The read methods add to the existing map without clearing it, so a
 * key read twice keeps its last value.
 */
package org.zalvetro.wardrobe.common.capabilities;

import net.minecraftforge.fml.common.network.ByteBufUtils;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.nbt.NBTTagCompound;

import org.zalvetro.wardrobe.common.proxy.Proxy;

public class Customization
{

    /**
     * Null means the class is not yet resolved; after the first create call it holds the class
     * used for every later instance.
     */
    private static Optional<Class<? extends Customization>> clazz;

    public static Customization create()
    {
        try
        {
            if (clazz == null)
            {
                clazz = Optional.of(Proxy.getClass(Customization.class));
            }
            return clazz.get().newInstance();
        }
        catch (Exception e)
        {
            // A failure is printed and create returns null, so callers must handle a null
            // customization.
            e.printStackTrace();
        }
        return null;
    }

    protected final Map<String, String> values = new HashMap<>();
    private long timestamp = 0;
    protected Customization()
    {
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public void fromBytes(ByteBuf buf)
    {
        // The wire format is a short entry count followed by that many key and value UTF-8 string
        // pairs, matching toBytes.
        int count = buf.readShort();
        for(int i = 0; i < count; i++)
        {
            values.put(ByteBufUtils.readUTF8String(buf), ByteBufUtils.readUTF8String(buf));
        }
    }

    public void toBytes(ByteBuf buf)
    {
        buf.writeShort(values.size());
        for(Map.Entry<String, String> entry : values.entrySet())
        {
            ByteBufUtils.writeUTF8String(buf, entry.getKey());
            ByteBufUtils.writeUTF8String(buf, entry.getValue());
        }
    }

    public void readFromNBT(NBTTagCompound tagCompound)
    {
        // In NBT the timestamp sits under "time" and the pairs form a nested compound under
        // "armorsets", the layout that writeToNBT produces.
        timestamp = tagCompound.func_74763_f("time");
        NBTTagCompound tag = tagCompound.func_74775_l("armorsets");
        for(String key : tag.func_150296_c())
        {
            values.put(key, tag.func_74779_i(key));
        }
    }

    public void writeToNBT(NBTTagCompound tagCompound)
    {
        tagCompound.func_74772_a("time", timestamp);
        NBTTagCompound tag = new NBTTagCompound();
        for(Map.Entry<String, String> entry : values.entrySet())
        {
            tag.func_74778_a(entry.getKey(), entry.getValue());
        }
        tagCompound.func_74782_a("armorsets", tag);
    }

}
