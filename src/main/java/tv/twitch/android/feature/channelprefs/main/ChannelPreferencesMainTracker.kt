/*
 * Reports taps on channel preferences menu entries as "tap" UI interactions on the fixed
 * "channel_preferences" screen. Two separate mappings supply the subscreen and the item name. Both
 * currently return the same string for each item; for example, a partner tap sends subScreen
 * "partner" and itemName "partner".
 */
package tv.twitch.android.feature.channelprefs.main

import tv.twitch.android.shared.analytics.PageViewTracker
import javax.inject.Inject

class ChannelPreferencesMainTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker
) {
    private fun ChannelPreferencesMenuItem.getItemNameForMenuItemTap(): String {
        return when (this) {
            ChannelPreferencesMenuItem.ChannelSettings -> "channel"
            ChannelPreferencesMenuItem.PartnerSettings -> "partner"
            ChannelPreferencesMenuItem.AffliateSettings -> "affiliate"
        }
    }

    private fun ChannelPreferencesMenuItem.getSubscreenForMenuItemTap(): String {
        return when (this) {
            ChannelPreferencesMenuItem.ChannelSettings -> "channel"
            ChannelPreferencesMenuItem.AffliateSettings -> "affiliate"
            ChannelPreferencesMenuItem.PartnerSettings -> "partner"
        }
    }

    /**
     * The presenter calls this once per menu tap.
     */
    fun trackChannelPreferencesMenuItemTap(destination: ChannelPreferencesMenuItem) {
        pageViewTracker.uiInteraction(
            screenName = "channel_preferences",
            interactionType = "tap",
            subScreen = destination.getSubscreenForMenuItemTap(),
            itemName = destination.getItemNameForMenuItemTap()
        )
    }

    companion object
}
