/*
 * Reports load and health analytics for a channel's clips list under the channel_clips screen.
 * startLatencyTracking and stopLatencyTracking pass the same page_loaded_clips_feed key, so a
 * change to that key must be made in both places. The availability calls mark the ClipsList
 * component available or unavailable. A page view adds the channel id, the channel name and the
 * follow state.
 */
package tv.twitch.android.shared.profile.clips.list

import javax.inject.Inject
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.availability.Availability
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.analytics.availability.AvailabilityTracker
import tv.twitch.android.shared.profile.ProfileFragmentsViewModel

private const val SCREEN_NAME = "channel_clips"
private const val SUBSCREEN_NAME = "profile_clips"

class ProfileClipsListTracker @Inject constructor(
    private val pageViewTracker: PageViewTracker,
    private val latencyTracker: LatencyTracker,
    private val availabilityTracker: AvailabilityTracker,
    private val profileFragmentsViewModel: ProfileFragmentsViewModel
) {
    fun startLatencyTracking() {
        latencyTracker.startPageLoadTracking(
            "page_loaded_clips_feed",
            screenName = SCREEN_NAME,
            subScreen = SUBSCREEN_NAME,
        )
    }

    fun stopLatencyTracking() {
        latencyTracker.stopTracking("page_loaded_clips_feed")
    }

    fun trackAvailable() {
        availabilityTracker.trackAvailability(AvailabilityComponent.ClipsList, Availability.Available)
    }

    /**
     * Follow state is read from the profile view model at call time, not taken from channelInfo.
     */
    fun trackPageView(channelInfo: ChannelInfo) {
        pageViewTracker.pageView(
            location = SCREEN_NAME,
            subScreen = SUBSCREEN_NAME,
            channelId = channelInfo.id,
            channelName = channelInfo.name,
            isFollowing = profileFragmentsViewModel.isFollowingChannel()
        )
    }

    /**
     * A null reason is passed through unchanged to Unavailable.
     */
    fun trackUnavailable(reason: String?) {
        availabilityTracker.trackAvailability(
            AvailabilityComponent.ClipsList,
            Availability.Unavailable(reason = reason)
        )
    }
}
