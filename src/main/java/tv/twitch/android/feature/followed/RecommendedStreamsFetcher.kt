/*
 * Fetches the signed-in user's recommended streams for the following page and caches them under
 * one fixed key. getQuerySingle returns an empty list for signed-out users. Otherwise it asks the
 * stream API for up to five streams, wraps each usable one with tracking info built from its
 * position, and times the request. Both paths mark that there is no more content to page in.
 * removeFromCache drops one cached entry by position.
 */
package tv.twitch.android.feature.followed

import io.reactivex.Single

import java.util.UUID

import javax.inject.Inject

import tv.twitch.android.core.fetchers.NoParamDynamicContentFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.models.streams.StreamModelContainer.RecommendationStreamModel
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.TimerData
import tv.twitch.android.shared.player.network.stream.IStreamApi
import tv.twitch.android.shared.player.network.stream.RecommendedStreamsLocation

class RecommendedStreamsFetcher @Inject constructor(
    private val streamApi: IStreamApi,
    refreshPolicy: RefreshPolicy,
    private val recommendationTrackingParser: RecommendationTrackingParser,
    private val twitchAccountManager: TwitchAccountManager,
    private val latencyTracker: LatencyTracker
) :
    NoParamDynamicContentFetcher<List<RecommendationStreamModel>, FollowType, RecommendationStreamModel>(refreshPolicy) {

    companion object {
        /**
         * One span name is shared by start, cancel and stop so the three calls refer to the same
         * timing.
         */
        private const val LATENCY_SPAN = "recommended_streams_query"
        private const val RECOMMENDED_STREAMS_LIMIT = 5
        /**
         * Key under which the number of kept streams is reported when timing stops.
         */
        private const val RES_KEY = "result"
    }

    override val cacheKey: FollowType
        get() = FollowType.RECOMMENDED_CHANNEL

    override val transformToCache: (List<RecommendationStreamModel>) -> List<RecommendationStreamModel>
        get() = { recStreamModelList -> recStreamModelList }

    override fun getQuerySingle(requestParams: String?): Single<List<RecommendationStreamModel>> {
        // Signed-out users get an empty result without any network call.
        if (!twitchAccountManager.isLoggedIn()) {
            setHasMoreContent(false)
            return Single.just(emptyList())
        } else {
            // doFinally runs on success, error or disposal, so has-more-content is cleared
            // whatever the outcome.
            return streamApi.getRecommendedStreams(RECOMMENDED_STREAMS_LIMIT, RecommendedStreamsLocation.FOLLOWING_PAGE)
                .doFinally { setHasMoreContent(false) }
                .map { recommendedStreams ->
                    // Streams without a model tracking id are dropped
                    recommendedStreams.mapIndexedNotNull { index, result ->
                        val streamModel = result.streamModel as? StreamModel

                        // Index is the position in the raw API response and counts dropped
                        // entries. If result 0 lacks a model tracking id, the next kept stream
                        // still gets index 1. A missing item tracking id is replaced by a random
                        // UUID.
                        val recommendationStreamModel = streamModel?.trackingInfo?.modelTrackingId?.let {
                            RecommendationStreamModel(
                                result,
                                recommendationTrackingParser.generateTrackingInfoForRecStream(
                                    streamModel, index,
                                    streamModel.trackingInfo?.itemTrackingId ?: UUID.randomUUID().toString(),
                                    it, result.guestStarDetailsModel?.trackingInfo
                                )
                            )
                        }
                        // A null here removes the entry from the mapped list.
                        recommendationStreamModel
                    }
                }
                .doOnSubscribe { latencyTracker.startTracking(LATENCY_SPAN) }
                .doOnError { latencyTracker.cancelTracking(LATENCY_SPAN) }
                .doOnSuccess { result ->
                    latencyTracker.stopTracking(
                        LATENCY_SPAN, TimerData().apply {
                            // The count is taken after filtering. For example, 5 returned with 1
                            // lacking an id reports "4".
                            put(RES_KEY, result.size.toString())
                        })
                }
        }
    }

    /**
     * itemIndex must be within the cached list, because removeAt throws for an out-of-range index.
     */
    fun removeFromCache(itemIndex: Int) {
        transformCachedContent(cacheKey) { it.removeAt(itemIndex) }
    }
}
