/*
 * A file-backed resource with its properties and loaded content.
 */
package org.zalvetro.wardrobe.side.client.resource;

import java.io.File;

public interface Resource<T> {
    File getLocation();

    ResourceProperties getProperties();

    T getContent();
}
