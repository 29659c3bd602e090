/*
 * Sends analytics for the channel schedule screen through the injected page view tracker. It
 * records a page view, plus tap interactions for a live stream cell and for a past broadcast cell
 * under the profile_schedule sub-screen. For taps, the profile tracker helper turns the channel id
 * into the screen name.
 */
package tv.twitch.android.feature.profile.schedule

import javax.inject.Inject
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.ProfileTrackerHelper

class ProfileScheduleTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    private val profileTrackerHelper: ProfileTrackerHelper
) {

    fun trackPageView(channelId: Int, channelName: String, isStreaming: Boolean? = null, isFollowing: Boolean? = null) {
        // The is_streaming property is sent only when isStreaming is non-null; otherwise
        // extraProperties is passed as null.
        pageViewTracker.pageView(
            location = "channel_schedule",
            channelId = channelId,
            channelName = channelName,
            isFollowing = isFollowing,
            extraProperties = isStreaming?.let { mapOf("is_streaming" to it) }
        )
    }

    fun trackLiveStreamTap(channelId: Int, streamName: String, gameName: String, position: Int, badgeCount: Int) {
        // The single badge count entry is wrapped in a HashMap of String to Any before being
        // passed as the extra properties.
        val hashMapExtras = HashMap<String, Any>(
            mapOf(
                "cell_badge_count" to badgeCount
            )
        )

        // The !! throws a NullPointerException if the helper returns no screen name for this
        // channel id.
        pageViewTracker.uiInteraction(
            screenName = profileTrackerHelper.getScreenName(channelId)!!,
            interactionType = "tap",
            subScreen = "profile_schedule",
            itemName = streamName,
            cellDetail = gameName,
            cellIndex = position,
            interactionContent = "live",
            extraProperties = hashMapExtras
        )
    }

    fun trackPastBroadcastTap(channelId: Int, vodId: String, position: Int) {
        // As with the live tap, the !! throws if no screen name is found for the channel.
        pageViewTracker.uiInteraction(
            screenName = profileTrackerHelper.getScreenName(channelId)!!,
            interactionType = "tap",
            subScreen = "profile_schedule",
            itemName = "video_cell",
            sectionHeader = "past_broadcasts",
            cellIndex = position,
            contentId = vodId,
        )
    }
}
