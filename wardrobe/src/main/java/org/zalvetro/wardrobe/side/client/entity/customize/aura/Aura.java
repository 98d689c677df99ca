/*
 * Named aura whose render may be absent; CAuraList keeps only auras with a render present.
 */
package org.zalvetro.wardrobe.side.client.entity.customize.aura;

import java.util.Optional;

import org.zalvetro.wardrobe.side.client.entity.render.RenderAura;

public interface Aura {
    String getName();

    Optional<RenderAura> getRender();
}
