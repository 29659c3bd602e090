/*
 * Clips-feed analytics tracker for a channel profile. The screen name comes from
 * ProfileTrackerHelper, keyed by channel id. Page views are logged at the "channel_clips" location
 * with the channel's id and name, and the subscreen is "profile_clips". Sort-by filter events
 * built by the base class also get the channel id as their target user.
 */
package tv.twitch.android.feature.profile

import javax.inject.Inject
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.ProfileTrackerHelper
import tv.twitch.android.shared.analytics.TimeProfiler
import tv.twitch.android.shared.analytics.UiInteractionEvent
import tv.twitch.android.shared.clips.list.ClipsFeedListTracker

class ProfileClipsFeedListTracker @Inject constructor(
    private val channelInfo: ChannelInfo?,
    private val pageViewTracker: PageViewTracker,
    latencyTracker: LatencyTracker,
    timeProfiler: TimeProfiler,
    profileTrackerHelper: ProfileTrackerHelper
) : ClipsFeedListTracker(
    profileTrackerHelper.getScreenName(channelInfo?.id ?: 0),
    pageViewTracker,
    latencyTracker,
    timeProfiler
) {

    override fun trackViewEvents(shouldTrack: Boolean?) {
        pageViewTracker.pageView(
            location = "channel_clips",
            channelId = channelInfo?.id,
            channelName = channelInfo?.name,
            extraProperties = shouldTrack?.let { mapOf("should_track" to it) }
        )
    }

    override fun getSubscreenName(): String {
        return "profile_clips"
    }

    override fun createSortByFilterBuilder(sortProperty: String, newSortBy: Int): UiInteractionEvent.Builder {
        return super.createSortByFilterBuilder(sortProperty, newSortBy)
            .setTargetUserId(channelInfo?.id ?: 0)
    }

    companion object
}
