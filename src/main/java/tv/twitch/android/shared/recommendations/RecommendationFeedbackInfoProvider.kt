package tv.twitch.android.shared.recommendations

import tv.twitch.android.models.ItemImpressionTrackingInfo

/**
 * The item a "more options" tap asks feedback for: its model (a game or a stream) and the
 * impression info that goes into the built RecommendationInfo.
 */
interface RecommendationFeedbackInfoProvider {
    fun getModel(): Any

    fun getTrackingInfo(): ItemImpressionTrackingInfo
}
