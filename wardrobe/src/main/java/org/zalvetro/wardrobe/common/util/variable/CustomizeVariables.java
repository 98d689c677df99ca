/*
 * Read-only view of named variables: lookup by key, key and value listing, iteration and a count.
 */
package org.zalvetro.wardrobe.common.util.variable;

import java.util.Collection;
import java.util.Set;
import java.util.function.BiConsumer;

public interface CustomizeVariables<T> {
    T get(Object key);

    Set<?> keys();

    Collection<T> values();

    void forEach(BiConsumer<? super Object, ? super T> action);

    int size();
}
