/*
 * Builds RecommendationInfo values for a game, a live stream or a video, so feedback on any of
 * them has the same shape. Each builder maps every feedback type the item belongs to onto its
 * content id and marks one type as primary. It also passes along the impression tracking id, a
 * display label, the tracking info and the list position.
 */
package tv.twitch.android.shared.recommendations

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.DisplayNameFormatter
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.ItemImpressionTrackingInfo
import tv.twitch.android.models.RecommendationFeedbackType
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo
import tv.twitch.android.models.streams.StreamModelBase
import tv.twitch.android.models.videos.VodModel

class RecommendationInfoFactory @Inject constructor(private val context: FragmentActivity) {
    fun getRecommendationInfoForGameModel(
        gameModel: GameModel,
        trackingInfo: ItemImpressionTrackingInfo,
        position: Int
    ): RecommendationInfo {
        // A game has only its own id; for example, id 512 gives a map of CATEGORY to "512".
        val typeToContentIdMap = mapOf(
            RecommendationFeedbackType.CATEGORY to gameModel.id.toString()
        )

        return RecommendationInfo(RecommendationFeedbackType.CATEGORY, typeToContentIdMap, trackingInfo.itemTrackingId, gameModel.name, trackingInfo, position)
    }

    fun getRecommendationInfoForStreamModel(
        streamModel: StreamModelBase,
        trackingInfo: ItemImpressionTrackingInfo,
        position: Int
    ): RecommendationInfo {
        val typeToContentIdMap = mapOf(
            RecommendationFeedbackType.CHANNEL to streamModel.channelId.toString(),
            RecommendationFeedbackType.CATEGORY to streamModel.gameId

        )

        // The channel label comes from DisplayNameFormatter, using the activity as context and
        // both channel name fields.
        return RecommendationInfo(RecommendationFeedbackType.CHANNEL, typeToContentIdMap, trackingInfo.itemTrackingId, DisplayNameFormatter.internationalizedDisplayName(context, streamModel.channelDisplayName, streamModel.channelName), trackingInfo, position)
    }

    fun getRecommmendationInfoForVodModel(
        vodModel: VodModel,
        trackingInfo: ItemImpressionTrackingInfo,
        position: Int
    ): RecommendationInfo {
        // The video id must have at least one character, or substring(1) throws; for example,
        // "a987" becomes "987".
        val typeToContentIdMap = mapOf(
            RecommendationFeedbackType.CHANNEL to vodModel.channel?.id.toString(),
            RecommendationFeedbackType.CATEGORY to vodModel.gameId,
            RecommendationFeedbackType.VOD to vodModel.id.substring(1) // drops the first character of the video id
        )

        return RecommendationInfo(RecommendationFeedbackType.VOD, typeToContentIdMap, trackingInfo.itemTrackingId, vodModel.title, trackingInfo, position)
    }
}
