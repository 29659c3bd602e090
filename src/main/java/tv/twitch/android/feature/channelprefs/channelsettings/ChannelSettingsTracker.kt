/*
 * Reports taps on channel settings menu entries as UI interaction events on the
 * channel_preferences page. Each event has the name tap, the attribute channel and a snake_case
 * value for the entry.
 */
package tv.twitch.android.feature.channelprefs.channelsettings

import javax.inject.Inject
import tv.twitch.android.shared.analytics.PageViewTracker

class ChannelSettingsTracker @Inject constructor(private val pageViewTracker: PageViewTracker) {
    companion object {
        private const val PAGE = "channel_preferences"
    }

    /**
     * The when is exhaustive, so every menu item needs a tracking name here before the code
     * compiles.
     */
    private fun getItemNameForMenuItemTap(menuItem: ChannelSettingsMenuItem): String = when (menuItem) {
        ChannelSettingsMenuItem.AutoHosting -> "auto_hosting"
        ChannelSettingsMenuItem.Raids -> "raids"
        ChannelSettingsMenuItem.RaidsWithOptions -> "raids_with_options"
    }

    fun trackChannelPreferencesMenuItemTap(menuItem: ChannelSettingsMenuItem) {
        val eventName = "tap"
        val attribute = "channel"
        val value = getItemNameForMenuItemTap(menuItem)

        pageViewTracker.uiInteraction(
            PAGE,
            eventName,
            attribute,
            value
        )
    }
}
