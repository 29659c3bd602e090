/*
 * Models one page of recommendation feedback, with paging state and a cursor on each item.
 */
package tv.twitch.android.shared.viewer.pub

import java.util.Date
import tv.twitch.android.models.RecommendationFeedbackType
import tv.twitch.android.models.recommendationfeedback.ItemRemovedTrackingInfo
import tv.twitch.android.models.recommendationfeedback.RecommendationModel

/**
 * lastCursor is nullable, so a page can lack one even though every item's cursor is non-null.
 */
data class RecommendationFeedbackResponse(val feedback: List<RecommendationFeedbackItem>, val hasNextPage: Boolean, val lastCursor: String?) {
    data class RecommendationFeedbackItem(val id: String, val category: ItemRemovedTrackingInfo.RecommendationFeedbackCategory, val lastUpdated: Date, val type: RecommendationFeedbackType, val content: RecommendationModel, val cursor: String)
}
