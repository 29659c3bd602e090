/*
 * Runs mid-feed display ads for a feed through a state machine that keeps one AdState per mid-feed
 * ad slot, keyed by the slot's itemId. Public methods, fetch callbacks and web view callbacks push
 * Events. The stateUpdater turns each Event into a new State plus Actions, and the actionHandler
 * carries out the side effects: fetching, loading HTML, tracking, cache writes and emitting
 * removed ad items. Only one ad is requested at a time, and each response or empty result starts
 * the next request. Loaded ads are written to DiscoveryFeedDisplayAdCache, and the cache is read
 * back into State when the presenter is constructed.
 */
package tv.twitch.android.shared.in_feed_ads

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporter
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.ads.models.InFeedAdContext
import tv.twitch.android.shared.ads.models.display.DisplayAdInfo
import tv.twitch.android.shared.ads.models.display.DisplayAdType
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedDisplayAdTracker
import tv.twitch.android.shared.display.ads.DisplayAdViewDelegate
import tv.twitch.android.shared.in_feed_ads.analytics.InFeedAdsErrorHelper
import tv.twitch.android.shared.in_feed_ads.network.InFeedAdBlockedCreativeManager
import tv.twitch.android.shared.in_feed_ads.network.InFeedAdFetcher
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.util.LogArg

/**
 * Acts as the IFeedAdManager for the feed. Every State change goes through stateMachine, so the
 * callers below never touch State directly and only push Events.
 */
class InFeedDisplayAdsManagerPresenter @Inject constructor(
    private val inFeedAdFetcher: InFeedAdFetcher,
    private val inFeedAdWebViewFactory: InFeedAdWebViewFactory,
    private val adCache: DiscoveryFeedDisplayAdCache,
    private val inFeedDisplayAdBitmapProvider: InFeedDisplayAdBitmapProvider,
    private val inFeedAdTracker: InFeedDisplayAdTracker,
    private val inFeedDisplayAdOmSdkManager: InFeedDisplayAdOmSdkManager,
    private val blockedCreativeManager: InFeedAdBlockedCreativeManager,
    private val crashReporter: CrashReporter
) : RxPresenter<InFeedDisplayAdsManagerPresenter.State, BaseViewDelegate>(),
    IFeedAdManager {

    /**
     * Lifecycle of one ad slot: Initialized, then RequestingAd, then WebViewLoading, then
     * WebViewLoaded, or NoAdReturned when the fetch gives nothing or fails. itemId is matched
     * against FeedItem.itemId everywhere.
     */
    sealed class AdState {
        abstract val itemId: String
        abstract val adSessionId: String

        data class Initialized(
            override val itemId: String,
            override val adSessionId: String
        ) : AdState()

        data class NoAdReturned(
            override val itemId: String,
            override val adSessionId: String
        ) : AdState()

        data class RequestingAd(
            override val itemId: String,
            override val adSessionId: String
        ) : AdState()

        data class WebViewLoading(
            override val itemId: String,
            override val adSessionId: String,
            val displayAdInfo: DisplayAdInfo,
            val webView: InFeedAdWebView
        ) : AdState()

        /**
         * Also implements the cache's CachedDisplayAd, so lists of loaded states can be handed
         * straight to adCache.updateAdCache.
         */
        data class WebViewLoaded(
            override val itemId: String,
            override val adSessionId: String,
            override val displayAdInfo: DisplayAdInfo,
            override val webView: InFeedAdWebView
        ) : AdState(), DiscoveryFeedDisplayAdCache.CachedDisplayAd
    }

    /**
     * Immutable snapshot: ads holds the per-slot lifecycle states, and feedItems holds the latest
     * feed list, which is used to find an ad's neighbours and to remove ad keys.
     */
    data class State(
        val ads: List<AdState> = emptyList(),
        val feedItems: List<FeedItem> = emptyList()
    ) : PresenterState {
        /**
         * Replaces the entry with the same itemId in place. An unknown itemId is appended only if
         * the state is Initialized or a FirstFeed WebViewLoaded. For example, with ads = [A
         * Initialized], updateAd(RequestingAd for B) leaves ads unchanged.
         */
        fun updateAd(adState: AdState): State {
            val adIndex = ads.indexOfFirst { it.itemId == adState.itemId }
            return copy(
                ads = if (adIndex < 0) {
                    // If it's not an initialized state (which should always be added to the list)
                    // then explicitly check if it's first ad.
                    if (adState is AdState.Initialized || (adState is AdState.WebViewLoaded && adState.displayAdInfo.displayAdType == DisplayAdType.FirstFeed)) {
                        ads + adState
                    } else {
                        // Any other state for an untracked item is dropped silently, so a late
                        // response for a removed slot cannot bring the slot back.
                        ads
                    }
                } else {
                    ads.toMutableList().apply {
                        set(adIndex, adState)
                    }
                }
            )
        }

        /**
         * Called on the state from before an update, so it tells whether the slot was still
         * tracked when an event arrived.
         */
        fun hasCurrentItemId(itemId: String) = ads.any { it.itemId == itemId }

        fun areAnyAdRequestsOut() = ads.any { it is AdState.RequestingAd }

        /**
         * Picks the first Initialized slot in list order, marks it RequestingAd and emits
         * RequestAd for it. It does not check areAnyAdRequestsOut, so any caller that must avoid
         * parallel requests has to check first.
         */
        fun maybeRequestNewAd(): StateAndAction<State, Action> {
            val newAdRequest = getNextUnRequestedAd()
            return if (newAdRequest != null) {
                updateAd(AdState.RequestingAd(newAdRequest.itemId, newAdRequest.adSessionId)) +
                        Action.RequestAd(
                            newAdRequest.itemId,
                            newAdRequest.adSessionId,
                            getAdjacentFeedItems(newAdRequest.itemId)
                        )
            } else {
                noAction()
            }
        }

        /**
         * Neighbours that are not ContentItems become null through the safe cast. If itemId is
         * missing, the index is -1, so before is null and after is the item at index 0 when that
         * item is a ContentItem.
         */
        private fun getAdjacentFeedItems(itemId: String): AdjacentFeedItems {
            val currentItemIndex = feedItems.indexOfFirst { it.itemId == itemId }
            return AdjacentFeedItems(
                before = feedItems.getOrNull(currentItemIndex - 1) as? FeedItem.ContentItem,
                after = feedItems.getOrNull(currentItemIndex + 1) as? FeedItem.ContentItem
            )
        }

        /**
         * The first Initialized slot in list order, or null when every slot has already been
         * requested or resolved.
         */
        private fun getNextUnRequestedAd(): AdState.Initialized? = ads.filterIsInstance<AdState.Initialized>().firstOrNull()
    }

    /**
     * Inputs to the stateUpdater. They are pushed by the public methods, by fetch and web view
     * callbacks, and by the cache restore in init.
     */
    sealed class Event : StateUpdateEvent {
        data class SetFeedItems(val feedItems: List<FeedItem>) : Event()

        data class OnFirstFeedAdReturned(
            val feedItem: FeedItem.DiscoveryFeedAdKey,
            val adSessionId: String,
            val displayAdInfo: DisplayAdInfo,
            val webView: InFeedAdWebView
        ) : Event()

        data class OnAdResponse(
            val itemId: String,
            val adSessionId: String,
            val displayAdInfo: DisplayAdInfo
        ) : Event()

        data class NoAdReturned(val itemId: String, val adSessionId: String) : Event()

        data class OnAdFinishedLoading(val itemId: String) : Event()

        data class OnFeedPageSelected(val position: Int) : Event()

        data class UpdateFromCache(val adsStates: List<AdState.WebViewLoaded>) : Event()
    }

    /**
     * Side effects that the stateUpdater returns and the actionHandler in stateMachine executes.
     */
    sealed class Action : PresenterAction {
        data class RequestAd(
            val itemId: String,
            val adSessionId: String,
            val adjacentFeedItems: AdjacentFeedItems
        ) : Action()

        data class PreloadAd(
            val itemId: String,
            val webView: InFeedAdWebView,
            val displayAdInfo: DisplayAdInfo
        ) : Action()

        data class RemoveAdItem(val adItem: FeedItem.DiscoveryFeedAdKey) : Action()

        data class ReportAdStateNotFound(val adSessionId: String?, val message: String) : Action()

        data class StartViewabilitySession(val itemId: String, val webView: InFeedAdWebView) : Action()

        data class RegisterViewabilityImpression(val itemId: String) : Action()

        data class ReportAdDropped(
            val adSessionId: String,
            val dropReason: InFeedDisplayAdTracker.DropReason,
            val displayAdInfo: DisplayAdInfo
        ) : Action()

        data class UpdateCache(val loadedAds: List<AdState.WebViewLoaded>) : Action()

        data class ReportError(
            val errorMessage: String,
            val errorCode: Int,
            val adSessionId: String,
            val displayAdType: DisplayAdType,
            val adState: AdState?
        ) : Action()

        data object ResetBlockedCreatives : Action()
    }

    companion object {}

    /**
     * The actionHandler performs the side effects, and the stateUpdater is a pure mapping from
     * (State, Event) to the next State and Actions. Except for the web view creation on
     * OnAdResponse, all effects go through Actions.
     */
    private val stateMachine = StateMachine(
        initialState = State(),
        actionHandler = { action: Action ->
            when (action) {
                is Action.RequestAd -> requestAd(action.itemId, action.adSessionId, action.adjacentFeedItems)
                is Action.PreloadAd -> preloadAd(
                    action.itemId,
                    action.webView,
                    action.displayAdInfo
                )
                is Action.ReportAdStateNotFound -> inFeedAdTracker.trackAdError(
                    InFeedAdContext(action.adSessionId ?: "unknown", DisplayAdType.MidFeed),
                    action.message
                )
                is Action.RemoveAdItem -> adItemRemovalDispatcher.pushEvent(action.adItem)
                is Action.UpdateCache -> adCache.updateAdCache(action.loadedAds)
                is Action.ReportAdDropped -> inFeedAdTracker.trackAdRequestResponseDropped(
                    InFeedAdContext(
                        action.adSessionId,
                        action.displayAdInfo.displayAdType,
                        displayAdInfo = action.displayAdInfo
                    ),
                    action.dropReason
                )
                is Action.StartViewabilitySession -> inFeedDisplayAdOmSdkManager.onAdPreloaded(
                    action.itemId,
                    action.webView
                )
                is Action.RegisterViewabilityImpression -> inFeedDisplayAdOmSdkManager.onViewabilityImpression(
                    action.itemId
                )
                // A data object, so it is matched by value instead of with an is check.
                Action.ResetBlockedCreatives -> blockedCreativeManager.resetBlockedCreativeId()
                is Action.ReportError -> inFeedAdTracker.trackAdError(
                    when (val state = action.adState) {
                        // With no AdState at hand, the context carries only the session id and
                        // type, without displayAdInfo.
                        null -> InFeedAdContext(action.adSessionId, action.displayAdType)
                        else -> createInFeedAdContext(
                            state = state,
                            displayAdType = action.displayAdType,
                        )
                    },
                    action.errorMessage,
                    action.errorCode
                )
            }
        },
        stateUpdater = { state: State, event: Event ->
            when (event) {
                is Event.SetFeedItems -> processFeedItemsSet(state, event.feedItems)
                is Event.OnAdResponse -> {
                    // The web view is created before checking whether the slot is still tracked.
                    // If the response is dropped below, this web view is never loaded.
                    val webView = inFeedAdWebViewFactory.createWebView()
                    // If the slot was removed while the request was out, updateAd ignores this
                    // WebViewLoading, and the chained maybeRequestNewAd still starts the next
                    // request.
                    val updatedState = state.updateAd(
                        AdState.WebViewLoading(
                            event.itemId,
                            event.adSessionId,
                            event.displayAdInfo,
                            webView
                        )
                    ).maybeRequestNewAd()
                    // Checks the pre-update state. A response for a slot that page selection
                    // already removed is reported as dropped with StillRequesting, and blocked
                    // creatives are reset.
                    if (!state.hasCurrentItemId(event.itemId)) {
                        updatedState + Action.ResetBlockedCreatives + Action.ReportAdDropped(
                            event.adSessionId,
                            InFeedDisplayAdTracker.DropReason.StillRequesting,
                            event.displayAdInfo
                        )
                    } else {
                        // The slot is still tracked, so the HTML is loaded into the new web view,
                        // and OnAdFinishedLoading follows from preloadAd.
                        updatedState + Action.PreloadAd(
                            event.itemId,
                            webView,
                            event.displayAdInfo
                        )
                    }
                }
                is Event.NoAdReturned -> {
                    // Marks the slot empty and chains the next request. If the feed list still
                    // holds an ad key with this itemId, that key is also removed from the feed;
                    // otherwise the let yields null.
                    state.updateAd(AdState.NoAdReturned(event.itemId, event.adSessionId)).maybeRequestNewAd() +
                        (state.feedItems.firstOrNull { it.itemId == event.itemId } as? FeedItem.DiscoveryFeedAdKey)?.let {
                            Action.RemoveAdItem(it)
                        }
                }
                is Event.OnAdFinishedLoading -> {
                    // Only a slot in WebViewLoading can move to WebViewLoaded. Any other state, or
                    // a missing one, is reported instead.
                    val adsState = state.ads.firstOrNull { it.itemId == event.itemId }
                    if (adsState is AdState.WebViewLoading) {
                        val newState = AdState.WebViewLoaded(
                            event.itemId,
                            adsState.adSessionId,
                            adsState.displayAdInfo,
                            adsState.webView
                        )
                        val newStatesList = listOf(newState)
                        // The single new loaded state is pushed to the cache, and an OM SDK
                        // viewability session is started on its web view.
                        state.updateAd(newState) + Action.UpdateCache(newStatesList) + Action.StartViewabilitySession(
                            event.itemId,
                            adsState.webView
                        )
                    } else {
                        // The session id is null when the slot has no state at all, and the
                        // actionHandler then reports it as "unknown".
                        state + Action.ReportAdStateNotFound(
                            state.ads.firstOrNull { it.itemId == event.itemId }?.adSessionId,
                            "Ad Finished Loading but ad response was not found"
                        )
                    }
                }
                is Event.OnFeedPageSelected -> processFeedPageSelected(state, event.position)
                is Event.UpdateFromCache -> state.copy(ads = event.adsStates).noAction()
                is Event.OnFirstFeedAdReturned -> {
                    // The first-feed ad arrives already loaded, so it skips the request and
                    // preload steps. updateAd appends it only when its displayAdInfo type is
                    // FirstFeed.
                    val newState = AdState.WebViewLoaded(
                        event.feedItem.itemId,
                        event.adSessionId,
                        event.displayAdInfo,
                        event.webView
                    )
                    val newStatesList = listOf(newState)
                    state.updateAd(newState) + Action.UpdateCache(newStatesList) + Action.StartViewabilitySession(event.feedItem.itemId, event.webView)
                }
            }
        }
    )

    /**
     * Carries ad keys removed from the feed. It is read by observeAdItemRemoval and by the
     * crash-report logging.
     */
    private val adItemRemovalDispatcher = EventDispatcher<FeedItem.DiscoveryFeedAdKey>()

    /**
     * Property initialisers and init blocks run in declaration order, so both stateMachine and
     * adItemRemovalDispatcher are set before this block pushes its first event.
     */
    init {
        registerStateMachine(
            stateMachine = stateMachine
        )
        updateFromCache()
        traceAdItemRemoved()
    }

    /**
     * Logs the organic position of every removed ad item to the crash reporter as a breadcrumb.
     */
    private fun traceAdItemRemoved() {
        adItemRemovalDispatcher.eventObserver()
            .directSubscribe { adItem ->
                crashReporter.log(R.string.mid_feed_ad_item_removed, LogArg.Safe(adItem.itemPositionOrganic.toString()))
            }
    }

    /**
     * Rebuilds cached ads as WebViewLoaded states. The UpdateFromCache event replaces State.ads
     * completely instead of merging into it.
     */
    private fun updateFromCache() {
        adCache.getAllAds()
            .map { adState ->
                AdState.WebViewLoaded(
                    adState.itemId,
                    adState.adSessionId,
                    adState.displayAdInfo,
                    adState.webView
                )
            }
            .let { adStates ->
                stateMachine.pushEvent(Event.UpdateFromCache(adStates))
            }
    }

    /**
     * distinctUntilChanged stops an equal consecutive list from re-running processFeedItemsSet,
     * and with it the cache write and the request check.
     */
    override fun setFeedItemObservable(feedItemsObservable: Flowable<List<FeedItem>>) {
        feedItemsObservable
            .distinctUntilChanged()
            .directSubscribe {
                stateMachine.pushEvent(Event.SetFeedItems(it))
            }
    }

    override fun setFirstFeedAd(feedItem: FeedItem.DiscoveryFeedAdKey, displayAdInfo: DisplayAdInfo, webView: InFeedAdWebView, adSessionId: String) {
        stateMachine.pushEvent(Event.OnFirstFeedAdReturned(feedItem, adSessionId, displayAdInfo, webView))
    }

    override fun onFeedPageSelected(position: Int) {
        stateMachine.pushEvent(Event.OnFeedPageSelected(position))
    }

    /**
     * The fetch always uses DisplayAdType.MidFeed. The itemId is captured so the async result can
     * be routed back to its slot.
     */
    private fun requestAd(itemId: String, adSessionId: String, adjacentFeedItems: AdjacentFeedItems) {
        // A returned ad is pushed as OnAdResponse; an empty result or an error pushes
        // NoAdReturned.
        inFeedAdFetcher.requestInFeedAd(adSessionId, adjacentFeedItems, DisplayAdType.MidFeed)
            .asyncSubscribe(
                { maybeDisplayAdInfo ->
                    val displayAdInfo = maybeDisplayAdInfo.get()
                    if (displayAdInfo != null) {
                        stateMachine.pushEvent(Event.OnAdResponse(itemId, adSessionId, displayAdInfo))
                    } else {
                        stateMachine.pushEvent(Event.NoAdReturned(itemId, adSessionId))
                    }
                },
                {
                    stateMachine.pushEvent(Event.NoAdReturned(itemId, adSessionId))
                }
            )
    }

    /**
     * Loads the ad HTML at its pixel height, then waits for the first AdFinishedLoading view
     * event. take(1) means each preload pushes at most one OnAdFinishedLoading.
     */
    private fun preloadAd(itemId: String, webView: InFeedAdWebView, displayAdInfo: DisplayAdInfo) {
        webView.loadHtmlContent(displayAdInfo.htmlContent, displayAdInfo.heightPx)
        webView.observeViewEvents()
            .ofType(DisplayAdViewDelegate.ViewEvent.AdFinishedLoading::class.java)
            .take(1)
            .directSubscribe {
                stateMachine.pushEvent(Event.OnAdFinishedLoading(itemId))
            }
    }

    /**
     * Handles the user landing on an ad page. A loaded ad registers a viewability impression. An
     * unknown ad, or an unfinished one, is removed from the feed and reported as an error.
     */
    private fun processAdItemPageSelected(state: State, currentAdItem: FeedItem.DiscoveryFeedAdKey): StateAndAction<State, Action> {
        val adsState = state.ads.firstOrNull { it.itemId == currentAdItem.itemId }
        return when (adsState) {
            // The ad key is removed from feedItems and emitted for removal, and the error is
            // tracked with no AdState.
            null -> {
                // The ad item has no matching ad state.
                val error = "Ads State Not Available - " + InFeedAdsErrorHelper.createErrorMessage(
                    state.feedItems,
                    currentAdItem
                )
                state.copy(
                    feedItems = state.feedItems - currentAdItem
                ) + Action.RemoveAdItem(
                    currentAdItem
                ) + Action.ReportError(error, 8061, currentAdItem.adSessionId, currentAdItem.adType.toDisplayAdType(), null)
            }
            is AdState.Initialized, is AdState.RequestingAd, is AdState.WebViewLoading, is AdState.NoAdReturned -> {
                val error = InFeedAdsErrorHelper.createErrorMessage(
                    state.feedItems,
                    currentAdItem
                )
                // The slot state and the feed key are both removed, so a later response for this
                // itemId fails hasCurrentItemId and is dropped.
                val newState = state.copy(
                    ads = state.ads - adsState,
                    feedItems = state.feedItems - currentAdItem
                )
                newState + onAdRemovalActions(adsState, currentAdItem) + Action.ReportError(
                    error,
                    8061,
                    adsState.adSessionId,
                    currentAdItem.adType.toDisplayAdType(),
                    adsState
                )
            }
            is AdState.WebViewLoaded -> {
                state + Action.RegisterViewabilityImpression(currentAdItem.itemId)
            }
        }
    }

    /**
     * Stores the new feed list and adds Initialized states for MidFeed ad keys that have no state
     * yet. For example, with ads = [A loaded] and ad keys A, B (MidFeed) and C (FirstFeed), only B
     * is added. A request starts only when none is out, and the loaded ads are always written to
     * the cache.
     */
    private fun processFeedItemsSet(state: State, feedItems: List<FeedItem>): StateAndAction<State, Action> {
        val stateWithFeedItems = state.copy(feedItems = feedItems)
        // Mid-feed ad items that don't have an ad state yet
        val newAdItems = feedItems
            .mapNotNull { it as? FeedItem.DiscoveryFeedAdKey }
            .filter { it.adType == FeedItem.DiscoveryFeedAdKey.AdType.MidFeed }
            .filter { adItem -> state.ads.none { it.itemId == adItem.itemId } }
        // Existing states are kept even if their items have left the new feed list.
        val newState = stateWithFeedItems.copy(
            ads = stateWithFeedItems.ads + newAdItems.map { AdState.Initialized(it.itemId, it.adSessionId) }
        )
        val loadedAds = newState.ads.filterIsInstance<AdState.WebViewLoaded>()
        return if (!newState.areAnyAdRequestsOut()) {
            newState.maybeRequestNewAd() + Action.UpdateCache(loadedAds)
        } else {
            newState + Action.UpdateCache(loadedAds)
        }
    }

    /**
     * When the next item is an ad that has not finished loading, that ad is removed before it is
     * shown. For example, with feedItems [c0, c1, ad2, c3]: position 1 finds ad2 at index 2, and 2
     * − 1 = 1, so an unloaded ad2 is removed. At position 2 the difference is 0, so the ad page
     * branch runs instead.
     */
    private fun processFeedPageSelected(state: State, currentPosition: Int): StateAndAction<State, Action> {
        // Positions outside the current list, for example before any feed items have arrived, are
        // ignored.
        if (currentPosition < 0 || currentPosition >= state.feedItems.size) {
            return state.noAction()
        }

        val currentFeedItem = state.feedItems[currentPosition]
        // Find the first ad at or after the current position
        val firstVisibleAd = state.feedItems.subList(currentPosition, state.feedItems.size).filterIsInstance<FeedItem.DiscoveryFeedAdKey>().firstOrNull()
        // Find the index of the ad view
        val firstVisibleAdIndex = firstVisibleAd?.let { state.feedItems.indexOf(firstVisibleAd) } ?: -1
        return if (firstVisibleAd != null && firstVisibleAdIndex > 0 && firstVisibleAdIndex - currentPosition == 1) {
            // The ad will be right next to this item and needs to be removed if not already filled
            val adsState = state.ads.firstOrNull { it.itemId == firstVisibleAd.itemId }
            // A loaded ad is kept, and an ad key with no state is left alone until its own page is
            // selected.
            if (adsState !is AdState.WebViewLoaded && adsState != null) {
                val newState = state.copy(
                    ads = state.ads - adsState,
                    feedItems = state.feedItems - firstVisibleAd
                )
                newState + onAdRemovalActions(adsState, firstVisibleAd)
            } else {
                return state.noAction()
            }
        } else {
            // The currently active page is an ad item
            if (currentFeedItem is FeedItem.DiscoveryFeedAdKey) {
                processAdItemPageSelected(state, currentFeedItem)
            } else {
                state.noAction()
            }
        }
    }

    /**
     * RemoveAdItem is always emitted. A slot in WebViewLoading had already received a response
     * that will never render, so it is also reported as dropped with NotRendered, and blocked
     * creatives are reset.
     */
    private fun onAdRemovalActions(adState: AdState, adItem: FeedItem.DiscoveryFeedAdKey): List<Action> {
        val actionList = mutableListOf<Action>()
        actionList.add(Action.RemoveAdItem(adItem))

        // If the ad was still loading, reset the blocked creatives and report the dropped ad
        if (adState is AdState.WebViewLoading) {
            actionList.add(Action.ResetBlockedCreatives)
            actionList.add(
                Action.ReportAdDropped(adState.adSessionId, InFeedDisplayAdTracker.DropReason.NotRendered, adState.displayAdInfo)
            )
        }
        return actionList
    }

    /**
     * Only WebViewLoading and WebViewLoaded have a displayAdInfo to attach. The earlier states
     * send only the session id and type.
     */
    private fun createInFeedAdContext(state: AdState, displayAdType: DisplayAdType): InFeedAdContext {
        return InFeedAdContext(
            adSessionId = state.adSessionId,
            displayAdType = displayAdType,
            displayAdInfo = when (state) {
                is AdState.Initialized -> null
                is AdState.NoAdReturned -> null
                is AdState.RequestingAd -> null
                is AdState.WebViewLoaded -> state.displayAdInfo
                is AdState.WebViewLoading -> state.displayAdInfo
            }
        )
    }

    /**
     * Emits every ad key removed by RemoveAdItem, so subscribers can drop that item from the
     * displayed feed.
     */
    override fun observeAdItemRemoval(): Flowable<FeedItem.DiscoveryFeedAdKey> {
        return adItemRemovalDispatcher.eventObserver()
    }

    /**
     * Each unseen cached ad is reported as dropped with FeedSessionReset before the cache is
     * emptied, because after clear there is nothing left to report. State.ads is not changed.
     */
    override fun clearCache() {
        adCache.getAllUnseenAds().forEach { unseenAd ->
            inFeedAdTracker.trackAdRequestResponseDropped(InFeedAdContext(unseenAd.adSessionId, unseenAd.displayAdInfo.displayAdType, displayAdInfo = unseenAd.displayAdInfo), InFeedDisplayAdTracker.DropReason.FeedSessionReset)
        }
        adCache.clear()
    }

    override fun clearAdBackgroundBitmap() {
        inFeedDisplayAdBitmapProvider.recycleFeedBitmap()
    }

    /**
     * Maps the feed key's ad type to the tracking type used in error reports.
     */
    private fun FeedItem.DiscoveryFeedAdKey.AdType.toDisplayAdType(): DisplayAdType {
        return when (this) {
            FeedItem.DiscoveryFeedAdKey.AdType.MidFeed -> DisplayAdType.MidFeed
            FeedItem.DiscoveryFeedAdKey.AdType.FirstFeed -> DisplayAdType.FirstFeed
        }
    }
}
