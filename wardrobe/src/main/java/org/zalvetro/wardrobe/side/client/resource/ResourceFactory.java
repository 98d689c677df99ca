/*
 * Creates a supplier of a resource's content and later releases it.
 */
package org.zalvetro.wardrobe.side.client.resource;

import java.util.function.Supplier;

public interface ResourceFactory<T> {
    Supplier<T> create(Resource<T> resource) throws Exception;
    void destroy(Resource<T> resource);
}
