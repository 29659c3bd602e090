/*
 * Loads the Followed tab's first page (streams, featured clips and story cards) and hands it to
 * the screen, either through a background prefetch or an explicit refresh. fetchFirstPage resets
 * the child fetchers, zips the page query with the stories query, and caches the result into the
 * streams and clips fetchers. A prefetch publishes its result through prefetchSubject, and
 * observePrefetchContent reads that result later. PrefetchState is shared by the prefetch,
 * observe, refresh and destroy paths, and it decides which of them is allowed or eligible.
 */
package tv.twitch.android.feature.followed.firstpage

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import tv.twitch.android.core.analytics.EventProperty
import tv.twitch.android.core.fetchers.BaseFetcher
import tv.twitch.android.core.fetchers.RefreshPolicy
import tv.twitch.android.feature.followed.FollowType
import tv.twitch.android.feature.followed.model.FollowingContentItemCollection
import tv.twitch.android.feature.followed.model.FollowingContentResponse
import tv.twitch.android.feature.stories.shelf.fetchers.StoriesShelfFollowingCardsFetcher
import tv.twitch.android.models.streams.StreamModelContainer
import tv.twitch.android.shared.analytics.LatencyTracker
import tv.twitch.android.shared.analytics.TimerData
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.creator.briefs.tracking.StoriesLatencyTracker
import tv.twitch.android.shared.follow.pub.FollowedFirstPageContent
import tv.twitch.android.shared.follow.pub.IFollowedContentFirstPageApi
import tv.twitch.android.shared.headliner.ads.tracking.HeadlinerAdLatencyTracker
import tv.twitch.android.shared.stories.cards.StoriesCardModel
import tv.twitch.android.util.Optional
import tv.twitch.android.util.TraceUtil
import tv.twitch.android.util.async
import tv.twitch.android.util.toOptional

class FollowedContentFirstPageFetcher @Inject constructor(
    private val firstPageApi: IFollowedContentFirstPageApi,
    private val storiesShelfFollowingCardsFetcher: StoriesShelfFollowingCardsFetcher,
    private val streamsFetcher: FollowedStreamsFetcher,
    private val featuredClipsFetcher: FollowedFeaturedClipsFetcher,
    private val latencyTracker: LatencyTracker,
    private val headlinerAdLatencyTracker: HeadlinerAdLatencyTracker,
    private val creatorBriefsEligibilityProvider: CreatorBriefsEligibilityProvider,
    private val storiesLatencyTracker: StoriesLatencyTracker,
) : BaseFetcher<FollowType, FollowedFirstPageContent>(RefreshPolicy.createDefault()) {

    /**
     * Ordered lifecycle of the prefetch. shouldObservePrefetch compares states by declaration
     * order, so it is true only for STARTED and END.
     */
    private var state: PrefetchState = PrefetchState.READY_TO_START
    /**
     * Makes a second observePrefetchContent call, made while one is pending, return an empty Maybe
     * instead of a second subscription.
     */
    private var isObservingPrefetch: Boolean = false
    /**
     * Holds the prefetch subscription so that onDestroyPrefetch can cancel a request that is still
     * in flight.
     */
    private var disposable: Disposable? = null
    /**
     * A BehaviorSubject replays its latest value, so an observer that subscribes after the
     * prefetch finished still gets the result. An empty Optional marks a failed prefetch.
     */
    private val prefetchSubject: BehaviorSubject<Optional<FollowedFirstPageContent>> = BehaviorSubject.create()

    /**
     * Seeds the clips and streams fetchers with the first page, so getCachedContent,
     * fetchMoreStreams and hasMoreStreams work from it.
     */
    private fun cacheFirstPageContent(content: FollowedFirstPageContent) {
        featuredClipsFetcher.cachePrefetchFeaturedClips(content)
        streamsFetcher.cachePrefetchStreams(content)
    }

    private fun cancelLatencyTracking() {
        storiesLatencyTracker.stopFollowTabTimer()
        latencyTracker.cancelTracking(FOLLOWED_FIRST_PAGE_QUERY_TIMER)
    }

    /**
     * Reset runs first, so cached content and paging from an earlier load are cleared before the
     * new page arrives. Only a successful result is cached.
     */
    private fun fetchFirstPage(type: FollowType, count: Int, requestId: String): Maybe<FollowedFirstPageContent> {
        reset()
        return fetchNoCache(type, getQuerySingle(count, requestId), true).doOnSuccess {
            cacheFirstPageContent(it)
        }
    }

    private fun getCachedLiveStreams(): List<StreamModelContainer.LiveStreamModel> {
        return streamsFetcher.getCachedContent()
    }

    /**
     * Zip emits only once both sources succeed. The page result is mutated in place to carry the
     * story cards. Timing ends in one of two ways: an error cancels the timer, and success stops
     * it with the stream count as a string, so 10 streams gives "10".
     */
    private fun getQuerySingle(count: Int, requestId: String): Single<FollowedFirstPageContent> {
        return Single
            .zip(
                observeFirstPageQuery(count = count, requestId = requestId),
                observeStoriesShelfQuery(),
            ) { result, content ->
                result.apply { briefCards = content }
            }
            .doOnSubscribe { startLatencyTracking() }
            .doOnError { cancelLatencyTracking() }
            .doOnSuccess { stopLatencyTracking(it.streams.size.toString()) }
    }

    /**
     * Starts the first page query, timing it with the stories latency tracker.
     */
    private fun observeFirstPageQuery(count: Int, requestId: String) =
        firstPageApi
            .getFirstPage(count, requestId)
            .doOnSubscribe {
                storiesLatencyTracker.startFollowContentTimer()
            }
            .doOnSuccess {
                storiesLatencyTracker.stopFollowContentTimer()
            }

    /**
     * Forces an eligibility refresh before the stories shelf is fetched. The shelf request starts
     * only after this Single succeeds.
     */
    private fun observeStoriesEligibility() = creatorBriefsEligibilityProvider.forceRefreshSingle()
        .doOnSubscribe {
            storiesLatencyTracker.startStoriesEligibilityTimer()
        }
        .doOnSuccess {
            storiesLatencyTracker.stopStoriesEligibilityTimer()
        }

    private fun observeStoriesShelf(): Single<List<StoriesCardModel>> =
        storiesShelfFollowingCardsFetcher
            .fetchCards()
            .doOnSubscribe {
                storiesLatencyTracker.startStoriesShelfTimer()
            }
            .doOnSuccess {
                storiesLatencyTracker.stopStoriesShelfTimer()
            }

    private fun observeStoriesShelfQuery(): Single<List<StoriesCardModel>> =
        observeStoriesEligibility().flatMap { observeStoriesShelf() }

    /**
     * Prefetch may only run from READY_TO_START. This also rejects a second prefetch while one is
     * STARTED, END, CONTENT_APPLIED or DESTROYED.
     */
    private fun priorPrefetchCheck() {
        if (state != PrefetchState.READY_TO_START) {
            throw IllegalStateException(
                "Prefetch should not be invoked while current state is ${state.name}",
            )
        }
    }

    private fun startLatencyTracking() {
        storiesLatencyTracker.startFollowTabTimer()
        val timerData = TimerData().apply {
            // Tags the page-load timer with the headliner ad correlator so that both measurements
            // can be linked.
            put(EventProperty.MOBILE_LATENCY_CORRELATOR.toString(), headlinerAdLatencyTracker.getCorrelator())
        }
        latencyTracker.startTracking(FOLLOWED_FIRST_PAGE_QUERY_TIMER, timerData)
    }

    private fun stopLatencyTracking(result: String) {
        headlinerAdLatencyTracker.followingPageFinishedLoading()
        storiesLatencyTracker.stopFollowTabTimer()
        val timerData = TimerData().apply {
            put("result", result)
        }
        latencyTracker.stopTracking(FOLLOWED_FIRST_PAGE_QUERY_TIMER, timerData)
    }

    fun fetchMoreStreams(): Maybe<List<StreamModelContainer.LiveStreamModel>> = streamsFetcher.fetchMore()

    /**
     * Reading the cache counts as applying a finished prefetch, so END moves to CONTENT_APPLIED
     * here. The list order is always briefs, then clips, then live channels.
     */
    fun getCachedContent(): List<FollowingContentItemCollection> {
        if (state == PrefetchState.END) {
            state = PrefetchState.CONTENT_APPLIED
        }
        return listOf(
            FollowingContentItemCollection.CreatorBriefs(storiesShelfFollowingCardsFetcher.getCachedCards()),
            FollowingContentItemCollection.FeaturedClips(featuredClipsFetcher.getCachedContent()),
            FollowingContentItemCollection.LiveChannels(getCachedLiveStreams()),
        )
    }

    fun hasMoreStreams(): Boolean = streamsFetcher.hasMoreContent()

    /**
     * True only after onDestroyPrefetch has run, whether it was called directly or by a prefetch
     * error.
     */
    fun isRefreshEligible() = state == PrefetchState.DESTROYED

    /**
     * Takes only the first published value. An empty Optional becomes an error, and a present
     * value is emitted. Both finishing and disposing mark the content as applied and free the
     * guard.
     */
    fun observePrefetchContent(): Maybe<FollowedFirstPageContent> {
        if (isObservingPrefetch) {
            return Maybe.empty()
        }
        isObservingPrefetch = true
        return prefetchSubject
            .firstElement()
            .flatMap { content ->
                val value = content.get()
                if (value != null) {
                    Maybe.just(value)
                } else {
                    Maybe.error(Throwable("Fetching first page encountered an error"))
                }
            }
            .doFinally {
                state = PrefetchState.CONTENT_APPLIED
                isObservingPrefetch = false
            }
    }

    /**
     * Clears the child fetchers, cancels any running prefetch and blocks further prefetches,
     * because priorPrefetchCheck rejects DESTROYED.
     */
    fun onDestroyPrefetch() {
        reset()
        disposable?.dispose()
        state = PrefetchState.DESTROYED
        isObservingPrefetch = false
    }

    /**
     * Prefetches the first page content and publishes it to observers of
     * [observePrefetchContent].
     */
    fun prefetch(requestId: String) {
        // The state is set before the request starts, so shouldObservePrefetch is already true
        // while the fetch is in flight.
        priorPrefetchCheck()
        state = PrefetchState.STARTED
        // doFinally closes the trace section on success, on error and on dispose, so begin and end
        // stay paired.
        TraceUtil.beginAsyncSection(TraceUtil.TraceTag.FOLLOWING_PAGE_PREFETCH, 1)
        disposable = fetchFirstPage(
            FollowType.FIRST_PAGE_PREFETCH,
            FIRST_PAGE_PREFETCH_COUNT,
            requestId,
        )
            .doFinally {
                TraceUtil.endAsyncSection(TraceUtil.TraceTag.FOLLOWING_PAGE_PREFETCH, 1)
            }
            .async()
            .subscribe(
                {
                    // State is END by the time the result is published.
                    if (state == PrefetchState.STARTED) {
                        // Only STARTED is advanced. A state already moved on by destroy or by
                        // applying content is left unchanged.
                        state = PrefetchState.END
                    }
                    prefetchSubject.onNext(it.toOptional())
                },
                {
                    // The empty value is published before teardown so that a waiting observer
                    // receives an error instead of hanging.
                    prefetchSubject.onNext(Optional.empty())
                    onDestroyPrefetch()
                },
            )
    }

    /**
     * A normal load asks for FIRST_PAGE_QUERY_COUNT (25) items, where the prefetch asks for 10.
     * The response is mapped into the same three-collection order that getCachedContent uses.
     */
    fun refresh(requestId: String): Maybe<FollowingContentResponse> {
        return fetchFirstPage(FollowType.FIRST_PAGE_NORMAL, FIRST_PAGE_QUERY_COUNT, requestId)
            .async()
            .map {
                FollowingContentResponse(
                    listOf(
                        FollowingContentItemCollection.CreatorBriefs(it.briefCards),
                        FollowingContentItemCollection.FeaturedClips(it.clips),
                        FollowingContentItemCollection.LiveChannels(it.streams),
                    ),
                )
            }
            .doFinally {
                // Runs on success, on error and on dispose, so any refresh ends the prefetch
                // window for shouldObservePrefetch.
                state = PrefetchState.CONTENT_APPLIED
            }
    }

    /**
     * Child fetchers are cleared before the base fetcher's own reset.
     */
    override fun reset() {
        storiesShelfFollowingCardsFetcher.reset()
        featuredClipsFetcher.reset()
        streamsFetcher.reset()
        super.reset()
    }

    /**
     * Initial content is allowed either when the base refresh policy permits a refresh or when a
     * prefetch is in flight or finished but not yet applied.
     */
    fun shouldAllowInitialContent(): Boolean = shouldRefresh() || shouldObservePrefetch()

    fun shouldObservePrefetch() = state > PrefetchState.READY_TO_START && state < PrefetchState.CONTENT_APPLIED

    companion object {
        const val FIRST_PAGE_QUERY_COUNT = 25
        const val FIRST_PAGE_PREFETCH_COUNT = 10
        const val FOLLOWED_FIRST_PAGE_QUERY_TIMER = "followed_first_page_query"
    }

    private enum class PrefetchState {
        READY_TO_START,
        STARTED,
        END,
        CONTENT_APPLIED,
        DESTROYED,
    }
}
