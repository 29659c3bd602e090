/*
 * Wraps a stream model with guest-star info in one of two cases: a plain live stream, or a
 * recommendation that also carries impression-tracking data.
 */
package tv.twitch.android.models.streams

import tv.twitch.android.models.ItemImpressionTrackingInfo

sealed class StreamModelContainer {

    abstract val streamModelWithGuestStarInfoModel: StreamModelWithGuestStarInfoModel

    data class LiveStreamModel(override val streamModelWithGuestStarInfoModel: StreamModelWithGuestStarInfoModel) : StreamModelContainer()

    data class RecommendationStreamModel(
        override val streamModelWithGuestStarInfoModel: StreamModelWithGuestStarInfoModel,
        val trackingInfo: ItemImpressionTrackingInfo
    ) : StreamModelContainer()
}
