/*
 * Sends analytics for profile card actions. Most tap methods report a UI interaction under the
 * screen name that ProfileTrackerHelper derives from the given id, and use that id as the target
 * user. Subscribe taps go to the subscription tracker instead, under the other-profile screen.
 * stopLatencyTimers closes the page-load timer.
 */
package tv.twitch.android.feature.profile.profilecard

import javax.inject.Inject
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.ProfileTrackerHelper
import tv.twitch.android.shared.analytics.TimeProfiler
import tv.twitch.android.shared.subscriptions.pub.ISubscriptionTracker

class ProfileCardTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    private val latencyTracker: LatencyTracker,
    private val trackerHelper: ProfileTrackerHelper,
    private val timeProfiler: TimeProfiler,
    private val subscriptionTracker: ISubscriptionTracker
) {
    /**
     * Ends the user profile page-load timer and logs latency only when endTimer returns a non-null
     * value. If it returns null, nothing is logged.
     */
    fun stopLatencyTimers(profileId: Int) {
        timeProfiler.endTimer("page_loaded_user_profile")?.also {
            latencyTracker.latencyEventPageLoaded(it, trackerHelper.getScreenName(profileId), null)
        }
    }

    /**
     * The item name follows the enabled flag: true logs notification_on_button and false logs
     * notification_off_button.
     */
    fun trackTapNotifications(channelId: Int, enabled: Boolean) {
        pageViewTracker.uiInteraction(
            trackerHelper.getScreenName(channelId),
            "tap",
            itemName = if (enabled) "notification_on_button" else "notification_off_button",
            targetUserId = channelId
        )
    }

    fun trackTapProfileImage(channelId: Int) {
        pageViewTracker.uiInteraction(
            trackerHelper.getScreenName(channelId),
            "tap",
            itemName = "profile_live",
            targetUserId = channelId,
        )
    }

    /**
     * report_options and report are passed by position, unlike the named item arguments used by
     * the other taps.
     */
    fun trackTapReportUser(profileId: Int) {
        pageViewTracker.uiInteraction(
            trackerHelper.getScreenName(profileId),
            "tap",
            "report_options",
            "report",
            targetUserId = profileId
        )
    }

    /**
     * The position is sent as the cell index, which records where the tapped link sits in the
     * list.
     */
    fun trackTapSocialMediaLink(channelId: Int, position: Int) {
        pageViewTracker.uiInteraction(
            trackerHelper.getScreenName(channelId),
            "tap",
            itemName = "profile_social_link",
            targetUserId = channelId,
            cellIndex = position
        )
    }

    /**
     * Uses no screen name from the helper. The gifted flag tells gift taps apart from regular
     * subscribe taps.
     */
    fun trackTapSubscribe(channelId: Int, gifted: Boolean) {
        subscriptionTracker.trackTapSubscribe(
            SubscriptionScreen.PROFILE_OTHER,
            channelId,
            gifted
        )
    }

    fun trackTapWhisper(channelId: Int) {
        pageViewTracker.uiInteraction(
            trackerHelper.getScreenName(channelId),
            "tap",
            itemName = "whisper_button",
            targetUserId = channelId
        )
    }

    fun trackViewMoreBio(profileId: Int) {
        pageViewTracker.uiInteraction(
            trackerHelper.getScreenName(profileId),
            "tap",
            itemName = "profile_more",
            targetUserId = profileId
        )
    }

    companion object
}
