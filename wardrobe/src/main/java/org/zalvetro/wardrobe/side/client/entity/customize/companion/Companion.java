/*
 * A named companion, paired with the renderer that draws it.
 */
package org.zalvetro.wardrobe.side.client.entity.customize.companion;

import org.zalvetro.wardrobe.side.client.entity.render.RenderCompanion;

public interface Companion {

    String getName();

    RenderCompanion getRender();

}
