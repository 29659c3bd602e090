/*
 * Turns autohosting settings actions into PageViewTracker UI interaction events. Every event uses
 * the channel_preferences screen name. The sub-screen, interaction type and item name vary with
 * each public method, and private helpers map enum values and booleans to the fixed strings that
 * are sent. The class holds no state beyond the injected tracker.
 */
package tv.twitch.android.feature.channelprefs.autohost

import javax.inject.Inject
import tv.twitch.android.feature.channelprefs.autohost.main.AutohostMenuItem
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.autohost.pub.AutohostPriority

class AutohostingTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker
) {

    /**
     * Each menu item maps to a snake_case item name. The when is exhaustive, so a new
     * AutohostMenuItem needs a string here before the code compiles.
     */
    private fun getItemNameForMenuItemTap(menuItem: AutohostMenuItem): String {
        return when (menuItem) {
            AutohostMenuItem.HostingList -> "hosting_list"
            AutohostMenuItem.HostingPriority -> "hosting_priority"
        }
    }

    private fun getTrackingStringForPriority(priority: AutohostPriority): String {
        return when (priority) {
            AutohostPriority.Ordered -> "ordered"
            AutohostPriority.Random -> "random"
        }
    }

    /**
     * Shared by the three switch methods, and the switch's new state becomes the interaction type.
     * Example: trackTeamAutohostEnabledToggled(false) sends interaction type off with item name
     * host_team_channels under sub-screen auto_hosting.
     */
    private fun trackAutohostSwitchToggled(eventTarget: String, enabled: Boolean) {
        val onOff = if (enabled) "on" else "off"

        pageViewTracker.uiInteraction(
            screenName = "channel_preferences",
            interactionType = onOff,
            subScreen = "auto_hosting",
            itemName = eventTarget
        )
    }

    fun trackAutohostingEnabledToggled(enabled: Boolean) {
        trackAutohostSwitchToggled("auto_host_channels", enabled)
    }

    fun trackAutohostingMenuItemTap(menuItem: AutohostMenuItem) {
        val menuItemTap = getItemNameForMenuItemTap(menuItem)

        pageViewTracker.uiInteraction(
            screenName = "channel_preferences",
            interactionType = "tap",
            subScreen = "auto_hosting",
            itemName = menuItemTap
        )
    }

    /**
     * Logged under the hosting_list sub-screen with the fixed item name added, so the event does
     * not identify which channel was added.
     */
    fun trackChannelAddedToHostingList() {
        pageViewTracker.uiInteraction(
            screenName = "channel_preferences",
            interactionType = "tap",
            subScreen = "hosting_list",
            itemName = "added"
        )
    }

    /**
     * Example: Random is sent as item name random under sub-screen hosting_priority, with
     * interaction type tap.
     */
    fun trackHostingPriorityTapped(priority: AutohostPriority) {
        val type = getTrackingStringForPriority(priority)

        pageViewTracker.uiInteraction(
            screenName = "channel_preferences",
            interactionType = "tap",
            subScreen = "hosting_priority",
            itemName = type
        )
    }

    fun trackPrerecordedAutohostEnabledToggled(enabled: Boolean) {
        trackAutohostSwitchToggled("host_prerecorded_videos", enabled)
    }

    fun trackTeamAutohostEnabledToggled(enabled: Boolean) {
        trackAutohostSwitchToggled("host_team_channels", enabled)
    }

    companion object
}
