/*
 * Pages through the user's recommendation feedback for one item type, 25 entries per request, via
 * the discovery API. Each successful page stores the response's last cursor and whether more pages
 * exist, while an error marks that no more content is available. Responses are reduced to the
 * content of each feedback entry before caching under a fixed key.
 */
package tv.twitch.android.settings.recommendationsfeedback

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.fetchers.NoParamDynamicContentFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.models.RecommendationFeedbackType
import tv.twitch.android.models.recommendationfeedback.RecommendationModel
import tv.twitch.android.shared.viewer.pub.IDiscoverApi
import tv.twitch.android.shared.viewer.pub.RecommendationFeedbackResponse

class RecommendationsFeedbackFetcher @Inject constructor(
    refreshPolicy: RefreshPolicy,
    private val discoveryApi: IDiscoverApi,
    private val itemType: RecommendationFeedbackType
) : NoParamDynamicContentFetcher<RecommendationFeedbackResponse, String, RecommendationModel>(refreshPolicy) {
    override fun getQuerySingle(cursor: String?): Single<RecommendationFeedbackResponse> {
        return discoveryApi.getRecommendationFeedbackForUser(itemType.rawValue, PAGE_SIZE, cursor)
            .doOnSuccess { update ->
                this.cursor = update.lastCursor
                setHasMoreContent(update.hasNextPage)
            }
            .doOnError {
                setHasMoreContent(false)
            }
    }

    override val transformToCache: ((response: RecommendationFeedbackResponse) -> List<RecommendationModel>)
        get() = {
            it.feedback.map { model ->
                model.content
            }
        }
    /**
     * The key does not depend on itemType, so every instance uses the same one.
     */
    override val cacheKey: String
        get() = "RecommendationsFeedback"

    companion object {
        private const val PAGE_SIZE = 25
    }
}
