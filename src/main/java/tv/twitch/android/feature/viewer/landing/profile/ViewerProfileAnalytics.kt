/*
 * Records analytics for the viewer profile tab. Page views and item taps go to PageViewTracker
 * under the fixed screen name "profile_tab". Turbo menu events go to TurboTracker under the
 * injected "ScreenName" value. The two kinds of event can therefore carry different screen names.
 */
package tv.twitch.android.feature.viewer.landing.profile

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.turbo.menu.TurboTracker

internal class ViewerProfileAnalytics @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    private val turboTracker: TurboTracker,
    @Named("ScreenName") screenName: String,
) {
    private val screenName = screenName

    /**
     * Sends one "tap" interaction, using the enum's tracking string as the item name. For example,
     * ClickItem.Drops gives itemName "drops" on screen "profile_tab".
     */
    fun trackClick(clickItem: ClickItem) {
        pageViewTracker.uiInteraction(
            screenName = "profile_tab",
            interactionType = "tap",
            itemName = clickItem.trackingString,
        )
    }

    fun trackPageView() {
        pageViewTracker.pageView("profile_tab")
    }

    /**
     * Reports the OpenMenu interaction, which differs from trackTurboMenuView only in that enum
     * value.
     */
    fun trackTurboMenuInteraction() {
        turboTracker.trackMenuInteraction(
            TurboTracker.TurboMenuInteraction.OpenMenu,
            screenName
        )
    }

    /**
     * Reports ButtonReady rather than OpenMenu.
     */
    fun trackTurboMenuView() {
        turboTracker.trackMenuInteraction(
            TurboTracker.TurboMenuInteraction.ButtonReady,
            screenName
        )
    }

    /**
     * The trackingString values, not the entry names, are what reach analytics. Renaming an entry
     * leaves the reported data the same, but editing a string changes it.
     */
    enum class ClickItem(
        val trackingString: String,
    ) {
        MyChannel(trackingString = "my_channel"),
        Recaps(trackingString = "recaps"),
        ManageSchedule(trackingString = "manage_schedule"),
        CreatorDashboard(trackingString = "creator_dashboard"),
        StreamManager(trackingString = "stream_manager"),
        ChannelPreferences(trackingString = "channel_preferences"),
        Subscriptions(trackingString = "subscriptions"),
        Drops(trackingString = "drops"),
        Turbo(trackingString = "turbo"),
        AccountSettings(trackingString = "account_settings"),
        EditProfile(trackingString = "edit_profile"),
    }

    companion object
}
