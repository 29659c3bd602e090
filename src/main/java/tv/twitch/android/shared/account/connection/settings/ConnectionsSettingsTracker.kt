/*
 * Reports a "tap" UI interaction on the connections settings page through PageViewTracker. The
 * element name depends on whether the Amazon button connects or disconnects.
 */
package tv.twitch.android.shared.account.connection.settings

import javax.inject.Inject
import tv.twitch.android.shared.analytics.PageViewTracker

class ConnectionsSettingsTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker
) {
    /**
     * The presenter passes true from the connect listener and false from the disconnect listener,
     * before any login check.
     */
    fun trackTapConnectAmazonButton(connect: Boolean) {
        pageViewTracker.uiInteraction(
            CHANNEL_NAME,
            "tap",
            PAGE_NAME,
            if (connect) CONNECT_AMAZON else DISCONNECT_AMAZON
        )
    }

    companion object {
        private const val PAGE_NAME = "connections_settings"
        private const val CHANNEL_NAME = "settings"
        private const val CONNECT_AMAZON = "connect_amazon"
        private const val DISCONNECT_AMAZON = "disconnect_amazon"
    }
}
