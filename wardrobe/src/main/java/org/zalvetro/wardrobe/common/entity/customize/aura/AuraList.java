package org.zalvetro.wardrobe.common.entity.customize.aura;

import com.google.common.collect.Iterators;
import com.google.common.collect.UnmodifiableIterator;

import io.netty.buffer.ByteBuf;

import java.io.Serializable;
import java.lang.reflect.Array;

/**
 * Abstract array-backed list that subclasses fill through set. Subclasses can also override the
 * ByteBuf read and write methods, which throw by default.
 */
public abstract class AuraList<T> implements Iterable<T>, Serializable {
    protected T[] values;

    @SuppressWarnings("unchecked")
    public AuraList(Class<T> clazz) {
        // Array.newInstance creates a real array of the runtime class, starting empty so that
        // count is 0.
        values = (T[]) Array.newInstance(clazz, 0);
    }

    /**
     * An out-of-range index returns null instead of throwing; for example, get(3) on three values
     * or get(-1) both give null.
     */
    public T get(int index) {
        return (index >= 0 && index < count()) ? values[index] : null;
    }

    /**
     * The given array itself is kept rather than copied, so later writes to it show through.
     */
    public void set(T[] values) {
        this.values = values;
    }

    public int count() {
        return values.length;
    }

    @Override
    public UnmodifiableIterator<T> iterator() {
        // Iterates over the array held at call time, and the iterator cannot remove elements.
        return Iterators.forArray(values);
    }

    public void readFromBytes(ByteBuf buf) {
        throw new UnsupportedOperationException("Cannot be read from bytes");
    }

    public void writeToBytes(ByteBuf buf) {
        throw new UnsupportedOperationException("Cannot be write to bytes");
    }
}
