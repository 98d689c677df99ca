/*
 * Marker type for per-resource settings; it declares no members.
 */
package org.zalvetro.wardrobe.side.client.resource;

public interface ResourceProperties {}
