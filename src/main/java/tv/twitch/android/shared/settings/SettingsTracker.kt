/*
 * Sends settings analytics through a PageViewTracker. Page views and builder-based events read the
 * mutable screen and sub-screen names, so setScreenNames changes every later event of those kinds.
 * The autoplay, main-menu, mute-feed and logout-confirm events use fixed names instead.
 */
package tv.twitch.android.shared.settings

import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.UiInteractionEvent

class SettingsTracker(
    private val pageViewTracker: PageViewTracker,
    private var screenName: String,
    private var subScreenName: String
) {
    fun trackChangeAutoplaySetting(itemName: String) {
        pageViewTracker.uiInteraction(
            "settings",
            "tap",
            "autoplay_videos_options",
            itemName,
        )
    }

    fun trackPageView() {
        pageViewTracker.pageView(screenName, subScreenName)
    }

    fun setScreenNames(screenName: String, subScreenName: String) {
        this.screenName = screenName
        this.subScreenName = subScreenName
    }

    /**
     * Maps the destination to an item name and sends a tap on the bottom drawer. Any destination
     * not listed returns early and sends nothing, so a new destination stays untracked until a
     * case is added here.
     */
    fun trackMainSettingsTap(settingsDestination: SettingsDestination) {
        val item = when (settingsDestination) {
            SettingsDestination.Account -> "account"
            SettingsDestination.Preferences -> "preferences"
            SettingsDestination.Notifications -> "notifications"
            SettingsDestination.System -> "system"
            SettingsDestination.Legal -> "terms"
            SettingsDestination.SecurityPrivacy -> "security_and_privacy"
            SettingsDestination.PrivacyNotice -> "privacy_notice"
            SettingsDestination.CommunityGuidelines -> "community_guidelines"
            SettingsDestination.ContentFiltering -> "content_preferences"
            SettingsDestination.Help -> "help"
            else -> return
        }
        pageViewTracker.uiInteraction(
            "settings",
            "tap",
            "bottom_drawer",
            item,
        )
    }

    /**
     * The new state goes in the action slot: true sends on and false sends off. Screen and item
     * names are fixed and ignore the tracker's own names.
     */
    fun toggleMuteFeedByDefault(value: Boolean) {
        pageViewTracker.uiInteraction(
            "settings",
            if (value) {
                "on"
            } else {
                "off"
            },
            "preferences_settings",
            "mute_feed_by_default",
        )
    }

    fun toggleEmailNotifications(value: Boolean) {
        pageViewTracker.uiInteraction(
            buildDefaultsForSettingSwitch(value)
                .setItemName("enable_email_notifications_switch")
                .build(),
        )
    }
    fun togglePushNotifications(value: Boolean) {
        pageViewTracker.uiInteraction(
            buildDefaultsForSettingSwitch(value)
                .setItemName("enable_push_notifications_switch")
                .build(),
        )
    }

    /**
     * Sets the sub-screen a second time, to medium, after buildDefaults has set it to
     * subScreenName. The screen name still comes from the tracker.
     */
    fun toggleIndividualNotification(itemName: String, value: Boolean, medium: String) {
        pageViewTracker.uiInteraction(
            buildDefaultsForSettingSwitch(value)
                .setItemName(itemName)
                .setSubscreen(medium)
                .build(),
        )
    }

    fun tapLogout() {
        pageViewTracker.uiInteraction(
            buildDefaults(action = "tap")
                .setItemName("logout_button")
                .build(),
        )
    }

    /**
     * Unlike tapLogout, this does not use buildDefaults, so neither of the tracker's screen names
     * is sent; the screen is always logout_modal.
     */
    fun confirmLogout() {
        pageViewTracker.uiInteraction(
            UiInteractionEvent.Builder("tap", "logout_modal")
                .setItemName("confirm_button")
                .build(),
        )
    }

    /**
     * The starting point for builder events: the given action plus screenName and subScreenName.
     * The names are read at call time, so they reflect the last setScreenNames.
     */
    private fun buildDefaults(action: String) = UiInteractionEvent.Builder(action, screenName)
        .setSubscreen(subScreenName)

    /**
     * Turns the switch state into the action, for example true gives on and false gives off.
     */
    private fun buildDefaultsForSettingSwitch(value: Boolean): UiInteractionEvent.Builder =
        buildDefaults(
            when (value) {
                true -> "on"
                else -> "off"
            },
        )

    companion object
}
