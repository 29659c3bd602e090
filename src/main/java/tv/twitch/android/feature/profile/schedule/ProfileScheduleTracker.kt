package tv.twitch.android.feature.profile.schedule

import javax.inject.Inject
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.ProfileTrackerHelper

/**
 * Sends schedule page views and taps to analytics.
 */
class ProfileScheduleTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    private val profileTrackerHelper: ProfileTrackerHelper
) {

    fun trackPageView(channelId: Int, channelName: String, isStreaming: Boolean? = null) {
        pageViewTracker.pageView(
            rootPage = "channel_schedule",
            routeMetadata = "channel_schedule",
            channelId = channelId,
            channelVanity = channelName,
            isStreaming = isStreaming
        )
    }

    /**
     * The badge count goes in the extra args map, under the "cell_badge_count" key.
     */
    fun trackLiveStreamTap(channelId: Int, streamName: String, gameName: String, position: Int, badgeCount: Int) {
        val hashMapExtras = HashMap(
            mapOf(
                "cell_badge_count" to badgeCount
            )
        )

        pageViewTracker.uiInteraction(
            page = profileTrackerHelper.getScreenName(channelId)!!,
            action = "tap",
            predecessorRouteMetadata = "profile_schedule",
            channelVanity = streamName,
            gameName = gameName,
            position = position,
            contentType = "live",
            args = hashMapExtras
        )
    }

    fun trackPastBroadcastTap(channelId: Int, vodId: String, position: Int) {
        // Throws if no screen name exists for the channel, like the live tap.
        pageViewTracker.uiInteraction(
            page = profileTrackerHelper.getScreenName(channelId)!!,
            action = "tap",
            predecessorRouteMetadata = "profile_schedule",
            predecessorModalMetadata = "video_cell",
            section = "past_broadcasts",
            position = position,
            vodId = vodId,
        )
    }
}
