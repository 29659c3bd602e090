/*
 * Declares discovery network calls, each returned as an RxJava Single: a paged tab content query,
 * plus adding, deleting, listing and undoing recommendation feedback.
 */
package tv.twitch.android.shared.viewer.pub

import io.reactivex.Single

import tv.twitch.android.models.RecommendationFeedbackType
import tv.twitch.android.models.recommendationfeedback.ItemRemovedTrackingInfo
import tv.twitch.android.shared.api.pub.DynamicContentQueryResponse

interface IDiscoverApi {
    /**
     * limit and a nullable cursor page the tab's content.
     */
    fun getDiscoveryTabContent(
        tabId: String,
        limit: Int,
        cursor: String?,
        showVouched: Boolean,
    ): Single<DynamicContentQueryResponse>

    fun addRecommendationFeedback(
        feedbackCategory: ItemRemovedTrackingInfo.RecommendationFeedbackCategory,
        feedbackType: RecommendationFeedbackType,
        itemId: String,
        clientTrackingId: String,
        itemType: String,
        videoId: String?,
    ): Single<String>

    fun deleteRecommendationFeedback(itemId: String): Single<String>

    /**
     * Lists one user's feedback with the same limit and nullable cursor paging.
     */
    fun getRecommendationFeedbackForUser(
        userId: String,
        limit: Int,
        cursor: String?,
    ): Single<RecommendationFeedbackResponse>

    /**
     * Unlike deleteRecommendationFeedback, which takes only itemId, undo is keyed by user and
     * category, with item and type optional.
     */
    fun undoRecommendationFeedback(
        userId: String,
        itemId: String?,
        feedbackCategory: String,
        feedbackType: String?,
    ): Single<String>
}
