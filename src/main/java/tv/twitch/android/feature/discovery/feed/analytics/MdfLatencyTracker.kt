/*
 * Times how long a feed item takes to show video and how long a viewer stays before leaving it,
 * passing each timer to LatencyTracker under an id built from the sub-event name and the item. The
 * time-to-video timer must stop before the abandon timer for the abandon result to say the video
 * had started: stopping time-to-video records the item in a shared set, and stopping abandon reads
 * and clears that entry. The first time-to-video timer started also reports cold-start and
 * deep-link flags, which are then cleared for later timers.
 */
package tv.twitch.android.feature.discovery.feed.analytics

import java.util.Collections
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.TimerData
import tv.twitch.android.shared.viewer.pub.FeedItem

/**
 * latency tracker wrapper for the MDF feed
 */
class MdfLatencyTracker @Inject constructor(
    private val latencyTracker: LatencyTracker,
    @Named("ScreenName") private val screenName: String,
    @Named("IsFromDeepLink") private var isFromDeepLink: Boolean
) {
    /**
     * Items whose time-to-video timer has stopped; the synchronized wrapper keeps adds and removes
     * from different threads from corrupting it, and membership follows FeedItem equality.
     */
    private val hadVideoStartedSet: MutableSet<FeedItem> = Collections.synchronizedSet(mutableSetOf())
    /**
     * Read once per tracker instance and cleared after the first time-to-video timer data is
     * built.
     */
    private var isColdStart = latencyTracker.isColdStart("time_to_video")

    fun startTimeToAbandonTimer(feedItem: FeedItem) {
        latencyTracker.startTracking(feedItem.toTrackingId(SubEventName.TIME_TO_ABANDON))
    }

    fun startTimeToVideoTimer(feedItem: FeedItem, muted: Boolean) {
        latencyTracker.startTracking(feedItem.toTrackingId(SubEventName.TIME_TO_VIDEO), constructTtvTimerData(muted))
    }

    /**
     * For example, if the time-to-video timer already stopped for this item but isFrameRendered is
     * false, the result is VIDEO_NOT_LOADED; with neither, it is VIDEO_NEVER_LOADED.
     */
    fun stopTimeToAbandonTimer(feedItem: FeedItem, isFrameRendered: Boolean) {
        val abandonStatus = when {
            isFrameRendered -> AbandonStatus.VIDEO_LOADED
            hadVideoStartedSet.contains(feedItem) -> AbandonStatus.VIDEO_NOT_LOADED
            else -> AbandonStatus.VIDEO_NEVER_LOADED
        }
        // Clearing the entry means a later visit to the same item starts again from never-loaded.
        hadVideoStartedSet.remove(feedItem)

        latencyTracker.stopTracking(
            feedItem.toTrackingId(SubEventName.TIME_TO_ABANDON),
            feedItem.toTimerData().apply {
                put(FieldName.RESULT, abandonStatus.trackingValue)
            },
            SubEventName.TIME_TO_ABANDON
        )
    }

    fun stopTimeToVideoTimer(feedItem: FeedItem) {
        latencyTracker.stopTracking(
            feedItem.toTrackingId(SubEventName.TIME_TO_VIDEO),
            feedItem.toTimerData(),
            SubEventName.TIME_TO_VIDEO
        )
        // Recorded after stopping so a following abandon for this item reports not-loaded instead
        // of never-loaded.
        hadVideoStartedSet.add(feedItem)
    }

    /* TTV metadata */
    private object FieldName {
        const val SCREEN_NAME = "screen_name"
        const val ITEM_TRACKING_ID = "item_tracking_id"
        const val CHANNEL_ID = "channel_id"
        const val CHANNEL_NAME = "channel"
        const val CONTENT_ID = "content_id"
        const val BROADCAST_ID = "broadcast_id"
        const val RESULT = "result"
        const val INTERACTION_MEDIUM = "interaction_medium"
        const val INTERACTION_CONTENT = "interaction_content"
        const val DEEPLINK = "deeplink"
        const val COLD_START = "cold_start"
    }

    /* TTV sub event name */
    private object SubEventName {
        const val TIME_TO_VIDEO = "time_to_video"
        const val TIME_TO_ABANDON = "time_to_abandon"
    }

    /**
     * Result values reported when the time-to-abandon timer stops
     */
    enum class AbandonStatus(val trackingValue: String) {
        VIDEO_LOADED("video_frame_load"),
        VIDEO_NOT_LOADED("video_frame_not_load"),
        VIDEO_NEVER_LOADED("video_frame_never_load")
    }

    companion object {}

    /**
     * The medium is null on a cold start or deep-link launch; otherwise it is the screen name, and
     * a muted start also tags the interaction content as feed.
     */
    private fun constructTtvTimerData(isMuted: Boolean) =
        TimerData().apply {
            val mediumValue = if (this@MdfLatencyTracker.isColdStart || isFromDeepLink) {
                null
            } else if (isMuted) {
                put(FieldName.INTERACTION_CONTENT, "feed")
                screenName
            } else {
                screenName
            }
            put(FieldName.INTERACTION_MEDIUM, mediumValue)
            put(FieldName.DEEPLINK, isFromDeepLink)
            put(FieldName.COLD_START, isColdStart)

            // Only apply coldStart property to the first TTV timer
            isColdStart = false
            isFromDeepLink = false
        }

    /**
     * The first when adds channel fields for any content item; the second adds a clip slug or
     * stream id by content type. Ads and surveys get only the screen name.
     */
    private fun FeedItem.toTimerData(): TimerData =
        TimerData().apply {
            put(FieldName.SCREEN_NAME, screenName)
            when (this@toTimerData) {
                is FeedItem.ContentItem -> {
                    put(FieldName.ITEM_TRACKING_ID, this@toTimerData.trackingInfo.itemTrackingId)
                    put(FieldName.CHANNEL_ID, this@toTimerData.channelId)
                    put(FieldName.CHANNEL_NAME, this@toTimerData.channelDisplayName)
                }
                is FeedItem.DiscoveryFeedAdKey -> {}
                is FeedItem.BrandSurveyItem -> {}
            }
            when (this@toTimerData) {
                is FeedItem.ContentItem.ClipItem -> {
                    put(FieldName.CONTENT_ID, this@toTimerData.clipModel.clipSlugId)
                }
                is FeedItem.ContentItem.StreamItem -> {
                    put(FieldName.BROADCAST_ID, this@toTimerData.streamModel.id)
                }
                is FeedItem.DiscoveryFeedAdKey -> {}
                is FeedItem.BrandSurveyItem -> {}
            }
        }

    /**
     * The same item and sub-event always give the same id, such as time_to_video, a colon, then
     * the item tracking id, so each stop matches its start.
     */
    private fun FeedItem.toTrackingId(subEventName: String) = when (this) {
        is FeedItem.ContentItem -> "$subEventName:${trackingInfo.itemTrackingId}"
        is FeedItem.DiscoveryFeedAdKey -> "$subEventName:${adPlacementId}"
        is FeedItem.BrandSurveyItem -> "$subEventName:${brandSurveyModel.surveyId}"
    }
}
