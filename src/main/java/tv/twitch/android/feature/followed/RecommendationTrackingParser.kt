/*
 * Assembles the impression tracking record for a live recommended stream in the following feed. It
 * fills the record from the stream model, the caller's ids and position, and fixed constants,
 * leaving the other slots null.
 */
package tv.twitch.android.feature.followed

import javax.inject.Inject
import tv.twitch.android.models.ContentType
import tv.twitch.android.models.Following
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.streams.StreamGuestStarTrackingModel
import tv.twitch.android.models.streams.StreamModel

private const val FOLLOWING_CHANNELS = "following"
private const val EXP_DIMENSION = "live_recs_following"

/**
 * Builds impression tracking info for recommended live streams in the following feed.
 */
class RecommendationTrackingParser @Inject constructor() {

    /**
     * Arguments are positional, so their order must match the ItemImpressionTrackingInfo
     * constructor. The channel id goes in both as a number and as a string, and EXP_DIMENSION
     * fills two slots. The content type is always LIVE, and the three optional arguments pass
     * through, null when omitted.
     */
    fun generateTrackingInfoForRecStream(
        streamModel: StreamModel,
        position: Int,
        itemTrackingId: String,
        modelTrackingId: String,
        guestStarTrackingModel: StreamGuestStarTrackingModel? = null,
        isStreamPreview: Boolean? = null,
        isStreamMature: Boolean? = null
    ) = ItemImpressionTrackingInfo(
        itemTrackingId,
        EXP_DIMENSION,
        null,
        modelTrackingId,
        null,
        null,
        streamModel.channelId,
        position,
        null,
        ContentType.LIVE,
        null,
        streamModel.channelId.toString(),
        FOLLOWING_CHANNELS,
        EXP_DIMENSION,
        null,
        streamModel.viewerCount,
        streamModel.trackingRequestId,
        Following.Channels.LiveRecs,
        null,
        null,
        streamModel.game,
        null,
        guestStarTrackingModel,
        streamModel.tags,
        null,
        null,
        isStreamPreview,
        isStreamMature,
    )

}
