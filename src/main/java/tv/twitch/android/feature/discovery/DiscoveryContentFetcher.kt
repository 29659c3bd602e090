/*
 * Loads discovery tab sections page by page on top of the shared dynamic content fetcher, and
 * caches each response's sections. Each query is timed under "discovery_tab_query". Timing starts
 * on subscribe, is cancelled on error and is stopped on success with the count of live stream
 * items. Each success also updates the inherited cursor and more-content flag. Each error clears
 * that flag.
 */
package tv.twitch.android.feature.discovery

import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.fetchers.DynamicContentFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.models.DynamicContentSection
import tv.twitch.android.models.streams.StreamModelWithGuestStarInfoModel
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.TimerData
import tv.twitch.android.shared.api.pub.DynamicContentQueryResponse
import tv.twitch.android.shared.viewer.pub.IDiscoverApi

class DiscoveryContentFetcher @Inject constructor(
    refreshPolicy: RefreshPolicy,
    private val discoverApi: IDiscoverApi,
    private val latencyTracker: LatencyTracker
) : DynamicContentFetcher<DynamicContentQueryResponse, String, DynamicContentSection, String>(
    refreshPolicy
) {
    /**
     * This key is the same for every arg and content node.
     */
    override val cacheKey: String = "FeaturedContent"
    override val transformToCache: (DynamicContentQueryResponse) -> List<DynamicContentSection> =
        { it.sections }

    /**
     * Counts items across all sections whose payload is a StreamModelWithGuestStarInfoModel, and
     * the safe cast drops other item types. For example, three sections each holding two streams
     * and one other item give 6.
     */
    private fun countLiveStreams(response: DynamicContentQueryResponse): Int {
        return response.sections
            .flatMap { it.items }
            .mapNotNull { it.item as? StreamModelWithGuestStarInfoModel }
            .count()
    }

    override fun getQuerySingle(
        contentNode: String?,
        arg: String
    ): Single<DynamicContentQueryResponse> {
        // A null or blank node, such as " ", asks for 4 items per section, and any other node asks
        // for 7.
        val sectionSizeLimit = if (contentNode.isNullOrBlank()) 4 else 7
        return discoverApi.getDiscoveryTabContent(arg, sectionSizeLimit, contentNode, true)
            .doOnSubscribe { latencyTracker.startTracking("discovery_tab_query") }
            .doOnError { latencyTracker.cancelTracking("discovery_tab_query") }
            .doOnSuccess { response ->
                cursor = response.cursor
                setHasMoreContent(response.hasNextPage)
                // The stop payload records how many live stream items came back, as text under
                // "result", e.g. "6" for the example above.
                val stopTimerData = TimerData().apply {
                    put("result", countLiveStreams(response).toString())
                }
                latencyTracker.stopTracking(
                    "discovery_tab_query",
                    stopTimerData
                )
            }
            .doOnError {
                // A failed query clears the more-content flag. It stays false until a later
                // success sets it again from hasNextPage.
                setHasMoreContent(false)
            }
    }

    companion object
}
