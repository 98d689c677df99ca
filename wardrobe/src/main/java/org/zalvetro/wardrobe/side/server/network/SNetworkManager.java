package org.zalvetro.wardrobe.side.server.network;

import org.zalvetro.wardrobe.common.network.NetworkManager;

/**
 * The dedicated server adds nothing to the common network manager.
 */
public class SNetworkManager extends NetworkManager {
}
