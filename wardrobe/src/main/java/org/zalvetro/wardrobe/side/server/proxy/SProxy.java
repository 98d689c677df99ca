package org.zalvetro.wardrobe.side.server.proxy;

import org.zalvetro.wardrobe.common.proxy.Proxy;

/**
 * The dedicated server adds nothing to the common proxy.
 */
public class SProxy extends Proxy {
}
