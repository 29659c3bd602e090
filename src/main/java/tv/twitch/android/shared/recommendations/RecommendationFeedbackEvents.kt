/*
 * Defines the three feedback events a presenter sends to subscribers: carry out a removal, undo a
 * removal, or drop an already removed item from the cache.
 */
package tv.twitch.android.shared.recommendations

import tv.twitch.android.core.adapters.ItemRemoved
import tv.twitch.android.models.recommendationfeedback.ItemRemovedTrackingInfo
import tv.twitch.android.models.recommendationfeedback.RecommendationInfo

sealed class RecommendationFeedbackEvents {
    data class ImplementRemoveItemEvent(
        val info: ItemRemovedTrackingInfo,
        val recommendationInfo: RecommendationInfo
    ) : RecommendationFeedbackEvents()

    data class UndoRecommendationEvent(
        val itemRemoved: ItemRemoved,
        val recommendationInfo: RecommendationInfo,
        val info: ItemRemovedTrackingInfo
    ) : RecommendationFeedbackEvents()

    /**
     * Carries only the removed item, with no recommendation or tracking data.
     */
    data class RemoveItemFromCache(val itemRemoved: ItemRemoved) : RecommendationFeedbackEvents()
}
