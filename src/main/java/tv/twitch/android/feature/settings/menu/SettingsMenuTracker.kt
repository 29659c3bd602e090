/*
 * Sends settings menu analytics through PageViewTracker. It records one page view for the creator
 * mode menu. Item taps and the dismiss button are reported as "tap" interactions on
 * "bottom_drawer", each with its own screen and element name.
 */
package tv.twitch.android.feature.settings.menu

import javax.inject.Inject
import tv.twitch.android.shared.analytics.PageViewTracker

class SettingsMenuTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker
) {
    fun trackCreatorModeSettingsMenuPageView() {
        pageViewTracker.pageView("creator_mode_account")
    }

    fun trackSettingsMenuTap(menuItem: SettingsMenuItem) {
        // Every enum entry has a case here. StreamManager, ChannelPreferences and
        // ScheduleManagement report under creator_dashboard, and all other entries report under
        // profile_own.
        when (menuItem) {
            SettingsMenuItem.Subscriptions -> trackSettingsMenuTap("profile_own", "subscriptions_button")
            SettingsMenuItem.Drops -> trackSettingsMenuTap("profile_own", "drops")
            SettingsMenuItem.Account -> trackSettingsMenuTap("profile_own", "account_settings")
            SettingsMenuItem.Channel -> trackSettingsMenuTap("profile_own", "my_channel")
            SettingsMenuItem.StreamManager -> trackSettingsMenuTap("creator_dashboard", "stream_manager")
            SettingsMenuItem.ChannelPreferences -> trackSettingsMenuTap("creator_dashboard", "channel_preferences")
            SettingsMenuItem.ScheduleManagement -> trackSettingsMenuTap("creator_dashboard", "schedule_management")
            SettingsMenuItem.Recaps -> trackSettingsMenuTap("profile_own", "annual_recap")
        }
    }

    fun trackSettingsMenuDismiss() {
        // Dismissal goes through the same tap interaction, using element "bottom_sheet_menu" on
        // the profile_own screen.
        trackSettingsMenuTap("profile_own", "bottom_sheet_menu")
    }

    /**
     * Every tap event shares the fixed action "tap" and the location "bottom_drawer", and only
     * screen and element vary.
     */
    private fun trackSettingsMenuTap(screen: String, element: String) {
        pageViewTracker.uiInteraction(
            screen,
            "tap",
            "bottom_drawer",
            element
        )
    }

    companion object {
    }
}
