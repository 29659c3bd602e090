/*
 * Keeps a de-duplicated, paged list of the logged-in creator's briefs from CreatorBriefsApi and
 * sends each change to pushUpdate. refreshLoggedInUserBriefs replaces the store with the first
 * page, paginate appends the page after endCursor, and removeFromList drops one brief locally.
 * processCreatorBriefsPage sets requestInFlight from subscription until the fetch ends, so
 * overlapping calls make no request. dataObserver refreshes first when the store is empty or
 * stale.
 */
package tv.twitch.android.shared.creator.briefs.network

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefsPage
import java.util.concurrent.TimeUnit

class CreatorBriefsLoggedInUserBriefsFetcher @Inject constructor(
    private val creatorBriefsApi: CreatorBriefsApi,
) : StateObserverRepository<List<CreatorBrief>>() {
    private var startCursor: String? = null
    private var endCursor: String? = null
    private var hasNextPage: Boolean = false
    private var hasPreviousPage: Boolean = false
    /**
     * Read when paginate or refreshLoggedInUserBriefs is called, but only set once a fetch is
     * subscribed.
     */
    private var requestInFlight = false
    private val briefsStore = BriefsStore()

    /**
     * Replaces the whole store and resets its fetch time, so staleness is measured from this page.
     */
    private fun onNewBriefsFetched(page: CreatorBriefsPage) {
        hasNextPage = page.hasNextPage
        hasPreviousPage = page.hasPreviousPage
        startCursor = page.startCursor
        endCursor = page.endCursor
        briefsStore.setBriefs(page.briefsList.toMutableList())
        pushUpdate(briefsStore.briefs())
    }

    /**
     * Keeps startCursor from the first page and drops briefs whose id is already stored.
     */
    private fun onNextBriefsFetched(page: CreatorBriefsPage) {
        hasNextPage = page.hasNextPage
        endCursor = page.endCursor
        briefsStore.addBriefs(page.briefsList)
        pushUpdate(briefsStore.briefs())
    }

    private fun processCreatorBriefsPage(single: Single<CreatorBriefsPage>): Single<List<CreatorBrief>> {
        return single.doOnSubscribe { requestInFlight = true }
            .doFinally { requestInFlight = false }
            .map { it.briefsList }
    }

    override fun dataObserver(): Flowable<List<CreatorBrief>> {
        // The refresh's own list is discarded; the state stream starts only after it succeeds, and
        // a failed refresh ends the stream with that error.
        return if (briefsStore.shouldRefresh()) {
            // Fetch fresh briefs first, then continue with the regular state stream
            refreshLoggedInUserBriefs()
                .toFlowable()
                .concatMap { super.dataObserver() }
        } else {
            super.dataObserver()
        }
    }

    fun paginate(): Maybe<List<CreatorBrief>> {
        // Returns an empty Maybe without a request when a fetch is running, there is no next page,
        // or the cursor is blank.
        return if (!requestInFlight && hasNextPage && !endCursor.isNullOrBlank()) {
            creatorBriefsApi.fetchLoggedInCreatorBriefs(PAGINATION_SIZE, endCursor)
                .doOnSuccess { onNextBriefsFetched(it) }
                .let(::processCreatorBriefsPage)
                .toMaybe()
        } else {
            Maybe.empty()
        }
    }

    fun refreshLoggedInUserBriefs(elevateRefreshForUserAction: Boolean = true): Single<List<CreatorBrief>> {
        // An overlapping refresh gets an empty list at once and leaves the store unchanged.
        return if (requestInFlight) {
            Single.just(emptyList())
        } else {
            creatorBriefsApi.fetchLoggedInCreatorBriefs(
                PAGINATION_SIZE,
                null,
                elevateRefreshForUserAction || briefsStore.shouldRefresh()
            )
                .doOnSuccess { onNewBriefsFetched(it) }
                .let(::processCreatorBriefsPage)
        }
    }

    fun removeFromList(brief: CreatorBrief) {
        briefsStore.removeBrief(brief)
        pushUpdate(briefsStore.briefs())
    }

    /**
     * Holds briefs in arrival order; briefIds has one entry per stored brief, so a repeated id is
     * ignored.
     */
    private class BriefsStore {
        private val briefIds = mutableSetOf<String>()
        private var lastFetch: Long? = null
        private val briefsList = mutableListOf<CreatorBrief>()

        fun addBrief(newBrief: CreatorBrief): Boolean {
            return if (briefIds.add(newBrief.id)) {
                briefsList.add(newBrief)
                true
            } else {
                false
            }
        }

        fun addBriefs(newBriefs: List<CreatorBrief>) {
            for (newBrief in newBriefs) {
                addBrief(newBrief)
            }
        }

        fun briefs(): List<CreatorBrief> {
            return briefsList.toList()
        }

        fun removeBrief(brief: CreatorBrief) {
            // Removing the id too lets a later page add the same brief again.
            briefsList.removeAll { it.id == brief.id }
            briefIds.remove(brief.id)
        }

        fun setBriefs(briefs: List<CreatorBrief>) {
            briefIds.clear()
            briefsList.clear()
            addBriefs(briefs)
            lastFetch = System.currentTimeMillis()
        }

        /**
         * Before any fetch this is true only when empty; after one, when empty or whole elapsed
         * minutes exceed QUERY_CACHE_EXPIRY_RATE, so 10 min 59 s truncates to 10 and keeps the
         * cache, while 11 min refreshes.
         */
        fun shouldRefresh(): Boolean {
            return lastFetch?.let { lastFetchTime ->
                val deltaInMillis = System.currentTimeMillis() - lastFetchTime
                briefIds.isEmpty() || TimeUnit.MILLISECONDS.toMinutes(deltaInMillis) > QUERY_CACHE_EXPIRY_RATE
            } ?: briefIds.isEmpty()
        }
    }

    companion object {
        private const val QUERY_CACHE_EXPIRY_RATE = 10L
        private const val PAGINATION_SIZE = 10
    }
}
