package org.zalvetro.wardrobe.common.capabilities;

import cpw.mods.fml.common.network.ByteBufUtils;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.nbt.NBTTagCompound;

import org.zalvetro.wardrobe.common.proxy.Proxy;

/**
 * Defines a customization.
 */
public class Customization
{

	/**
	 * Resolved once on the first create() call and reused afterwards, so every later customization
	 * has the same side-specific class.
	 */
	private static Optional<Class<? extends Customization>> clazz;
	
	public static Customization create()
	{
		try
		{
			if (clazz == null)
				clazz = Optional.of(Proxy.getClass(Customization.class));
			// On the client this is CCustomization; on the server it is whatever Proxy.getClass
			// finds, falling back to Customization itself.
			return clazz.get().newInstance();
		}
		catch (Exception e)
		{
			// Any failure is printed and turned into a null result, so callers receive null rather
			// than an exception.
			e.printStackTrace();
			return null;
		}
	}
	
    /**
     * The values contained in the customization.
     */
    protected final Map<String, String> values = new HashMap<String, String>();
    
    /**
     * The lastest timestamp of edit the customization.
     */
    private long timestamp = 0L;
    
	/**
	 * Creates a customization instance.
	 */
	protected Customization()
	{
		super();
	}


	/**
	 * Gets the lastest timestamp of edit the customization.
     *
	 * @return The lastest timestamp.
	 */
	public long getTimestamp()
	{
		return this.timestamp;
	}

    /**
     * Sets the lastest timestamp of edit the customization.
     *
     * @param timestamp The timestamp.
     */
	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}

	/**
	 * Loads the values from the specified raw data.
	 *
     * @param buf The bytes buffer.
     */
	public void fromBytes(ByteBuf buf)
	{
        // The count is a signed short. A map with more than 32767 entries wraps negative on write,
        // and the loop then reads nothing. Entries are added to the existing map and never cleared
        // first.
        final int count = buf.readShort();
        for (int i = 0; i < count; i++)
            this.values.put(ByteBufUtils.readUTF8String(buf), ByteBufUtils.readUTF8String(buf));
	}

    /**
     * Writes the values to the specified raw data.
     *
     * @param buf The bytes buffer.
     */
    public void toBytes(ByteBuf buf)
    {
        // Only the values are written here; the timestamp travels in NBT only.
        buf.writeShort(this.values.size());
        for (Map.Entry<String, String> entry : this.values.entrySet())
        {
            ByteBufUtils.writeUTF8String(buf, entry.getKey());
            ByteBufUtils.writeUTF8String(buf, entry.getValue());
        }
    }

    /**
     * Reads from the given tag compound.
     *
     * @param tagCompound The tag compound.
     */
    public void readFromNBT(NBTTagCompound tagCompound)
    {
        this.timestamp = tagCompound.func_74763_f("time");
        // A missing "values" tag reads as an empty compound, so no entries are added. A missing
        // "time" reads as 0.
        final NBTTagCompound tag = tagCompound.func_74775_l("values");
        for (Object obj : tag.func_150296_c())
        {
            final String key = (String)obj;
            this.values.put(key, tag.func_74779_i(key));
        }
    }

    /**
     * Writes to the given tag compound.
     *
     * @param tagCompound The tag compound.
     */
    public void writeToNBT(NBTTagCompound tagCompound)
    {
        // The keys are written straight into the given compound, which therefore holds "time" and
        // "values" side by side.
        tagCompound.func_74772_a("time", this.timestamp);
        final NBTTagCompound tag = new NBTTagCompound();
        for (Map.Entry<String, String> entry : this.values.entrySet())
            tag.func_74778_a(entry.getKey(), entry.getValue());
        tagCompound.func_74782_a("values", tag);
    }

}
