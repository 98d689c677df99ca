/*
 * HashMap-backed CustomizeVariables, where HashMap supplies get, values, forEach and size, and
 * keys() returns keySet().
 */
package org.zalvetro.wardrobe.common.util.variable;

import java.util.HashMap;
import java.util.Set;

public class CustomizeVariablesMap<R> extends HashMap<Object, R> implements CustomizeVariables<R> {
    @Override
    public Set<?> keys() {
        return keySet();
    }
}
