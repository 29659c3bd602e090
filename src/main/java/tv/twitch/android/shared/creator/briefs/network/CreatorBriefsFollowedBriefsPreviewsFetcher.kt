/*
 * Pages through the previews of briefs from followed creators and keeps them under one cache key
 * of the base fetcher. Each request marks that key in flight from subscription until it ends and
 * records whether the API reports another page. Calls made while a request is in flight return an
 * empty Maybe. The first-page call replaces the cache, while the load-more call sends the current
 * offset and appends, unless the API marks the page fresh.
 */
package tv.twitch.android.shared.creator.briefs.network

import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefPreview
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefPreviewsPage

class CreatorBriefsFollowedBriefsPreviewsFetcher @Inject constructor(
    private val creatorBriefsApi: CreatorBriefsApi
) : BaseFetcher<String, CreatorBriefPreview>(RefreshPolicy.createAlwaysRefresh()) {

    /**
     * Number of previews now cached, sent as the next page's offset; a first page of 10 followed
     * by one appended page of 10 gives 20.
     */
    private var offset = 0
    /**
     * Set from each page's hasNextPage; once false, load-more returns empty until reset.
     */
    private var hasMoreContent = true

    // Always requests the first page, leaving the offset at the API's default
    fun fetchBriefPreviews(): Maybe<List<CreatorBriefPreview>> =
        if (isRequestInFlight(CACHE_KEY_CREATOR_BRIEFS_PREVIEWS)) Maybe.empty() else
            creatorBriefsApi.fetchFollowedCreatorBriefsPreviews(limit = NUM_PAGE_ITEMS)
                .processCreatorBriefPreviews()
                .map { (_, fetchedPreviews) -> fetchedPreviews }
                .doOnSuccess { onNewPreviewsFetched(it) }
                .toMaybe()

    fun fetchMoreBriefPreviews(): Maybe<MorePreviewsResponse> =
        if (isRequestInFlight(CACHE_KEY_CREATOR_BRIEFS_PREVIEWS) || !hasMoreContent) {
            Maybe.empty()
        } else {
            creatorBriefsApi.fetchFollowedCreatorBriefsPreviews(offset, NUM_PAGE_ITEMS)
                .processCreatorBriefPreviews()
                .processMoreBriefsResponse()
                .doOnSuccess { when (it.shouldAppend) {
                    true -> onMorePreviewsFetched(it.fetchedPreviews)
                    false -> onNewPreviewsFetched(it.fetchedPreviews)
                } }
                .toMaybe()
        }

    /**
     * Falls back to an empty list when nothing is cached under the key.
     */
    fun getCachedContent(): List<CreatorBriefPreview> = super.getCachedContent(CACHE_KEY_CREATOR_BRIEFS_PREVIEWS) ?: emptyList()
    private fun onMorePreviewsFetched(fetchedPreviews: List<CreatorBriefPreview>) {
        addCachedContent(CACHE_KEY_CREATOR_BRIEFS_PREVIEWS, fetchedPreviews)
        offset += fetchedPreviews.size
    }

    private fun onNewPreviewsFetched(fetchedPreviews: List<CreatorBriefPreview>) {
        // Assigned rather than added because the cache is cleared below.
        offset = fetchedPreviews.size
        clearCachedContent(CACHE_KEY_CREATOR_BRIEFS_PREVIEWS)
        addCachedContent(CACHE_KEY_CREATOR_BRIEFS_PREVIEWS, fetchedPreviews)
    }

    /**
     * The flag is set only once the Single is subscribed, and doFinally clears it after success,
     * error or disposal.
     */
    private fun Single<CreatorBriefPreviewsPage>.processCreatorBriefPreviews(): Single<Pair<Boolean, List<CreatorBriefPreview>>> =
        doOnSubscribe { setRequestInFlight(CACHE_KEY_CREATOR_BRIEFS_PREVIEWS, true) }
            .doOnSuccess { hasMoreContent = it.hasNextPage }
            .doFinally { setRequestInFlight(CACHE_KEY_CREATOR_BRIEFS_PREVIEWS, false) }
            .map { it.isFresh to it.previewsList }

    // A fresh page replaces the cached previews instead of being appended
    private fun Single<Pair<Boolean, List<CreatorBriefPreview>>>.processMoreBriefsResponse() =
        map { (isFresh, fetchedPreviews) -> MorePreviewsResponse(fetchedPreviews, !isFresh) }

    /**
     * When shouldAppend is false, fetchedPreviews has replaced the cached list rather than
     * extending it.
     */
    data class MorePreviewsResponse(val fetchedPreviews: List<CreatorBriefPreview>, val shouldAppend: Boolean)

    companion object {
        private const val CACHE_KEY_CREATOR_BRIEFS_PREVIEWS = "creator_brief_previews"
        private const val NUM_PAGE_ITEMS = 10
    }

    /**
     * Restoring offset and hasMoreContent makes the next load-more start from offset 0.
     */
    override fun reset() {
        super.reset()

        hasMoreContent = true
        offset = 0
    }

}
