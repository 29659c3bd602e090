/*
 * Video-list analytics for a channel profile. It extends the shared paged-list tracker by adding
 * the channel to tap events and by reporting page views specific to the profile. Instances are
 * created only through createProfileTracker, which derives the screen name from the channel id.
 */
package tv.twitch.android.feature.profile

import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.analytics.ProfileTrackerHelper
import tv.twitch.android.shared.analytics.UiInteractionEvent
import tv.twitch.android.shared.videos.list.sectioned.PagedVideoListTracker

class ProfilePagedVideoListTracker private constructor (screenName: String,
                                                        private val channelInfo: ChannelInfo,
                                                        tracker: PageViewTracker) : PagedVideoListTracker(screenName, tracker) {

    /**
     * Builds the base tap event and then adds the channel's id as the target user.
     */
    override fun createVideoTappedBuilder(position: Int, sectionHeader: String, contentId: String, isLive: Boolean): UiInteractionEvent.Builder {
        return super.createVideoTappedBuilder(position, sectionHeader, contentId, isLive)
            .setTargetUserId(channelInfo.id)
    }

    /**
     * Sends two page views on each call. The first is "channel_vods", with the channel's id, name
     * and content type. The second is a bare "videos".
     */
    override fun trackPageView(isVisible: Boolean?) {
        pageViewTracker.pageView(
            "channel_vods",
            contentType = "channel_videos",
            channelId = channelInfo.id,
            channelName = channelInfo.name,
            extraProperties = isVisible?.let { mapOf("is_visible" to it) }
        )

        pageViewTracker.pageView(
            "videos",
        )
    }

    companion object {
        /**
         * The screen name comes from ProfileTrackerHelper using the channel id, so callers cannot
         * pass a mismatched name.
         */
        fun createProfileTracker(channelInfo: ChannelInfo,
                                 pageViewTracker: PageViewTracker): ProfilePagedVideoListTracker {
            val screenName = ProfileTrackerHelper.create().getScreenName(channelInfo.id)
            return ProfilePagedVideoListTracker(screenName, channelInfo, pageViewTracker)
        }
    }
}
