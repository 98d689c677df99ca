/*
 * Read-only lookup of customization entries by key, plus listing all values.
 */
package org.zalvetro.wardrobe.side.client.entity.customize;

import java.util.Collection;

public interface CustomizeVariables<T> {
    T get(Object key);
    Collection<T> values();
}
