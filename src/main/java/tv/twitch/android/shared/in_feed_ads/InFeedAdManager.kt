/*
 * Tracks the mid-feed ad slots of a feed and turns feed updates, page selections and ad responses
 * into side effects on the ad formats manager, the fetcher's blocked-creative list and the ad
 * tracker. Each input becomes an Event pushed into one StateMachine, whose stateUpdater returns a
 * new State plus Actions, and whose actionHandler then performs those Actions. State holds the
 * latest feed list and one AdState per tracked slot, matched by itemId, which is the only link
 * between feed items and ad results. Slots that are dropped are announced on observeAdItemRemoval,
 * so a feed subscribed to it can remove them from its list.
 */
package tv.twitch.android.shared.in_feed_ads

import io.reactivex.Flowable
import javax.inject.Inject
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
import tv.twitch.android.shared.ads.models.InFeedAd
import tv.twitch.android.shared.ads.models.InFeedAdSlot
import tv.twitch.android.shared.ads.models.InFeedAdTrackingContext
import tv.twitch.android.shared.ads.models.display.DisplayAdInfo
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedAdTracker
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedDisplayAdTracker
import tv.twitch.android.shared.in_feed_ads.analytics.InFeedAdsErrorHelper
import tv.twitch.android.shared.in_feed_ads.network.InFeedAdBlockedCreativeManager
import tv.twitch.android.shared.in_feed_ads.network.InFeedAdFetcher
import tv.twitch.android.shared.viewer.pub.FeedItem

class InFeedAdManager @Inject constructor(
    private val feedAdFormatsManager: FeedAdFormatsManager,
    private val inFeedAdFetcher: InFeedAdFetcher,
    private val blockedCreativeManager: InFeedAdBlockedCreativeManager,
    private val inFeedAdTracker: InFeedAdTracker
) : RxPresenter<InFeedAdManager.State, BaseViewDelegate>(),
    IFeedAdManager {

    /**
     * Source of the stream returned by observeAdItemRemoval; only the RemoveAdItem action pushes
     * to it.
     */
    private val adItemRemovalDispatcher = EventDispatcher<FeedItem.DiscoveryFeedAdKey>()

    /**
     * stateUpdater only computes the next State and the Actions to run; all calls into
     * collaborators happen in actionHandler, so reducers stay free of side effects.
     */
    private val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        initialState = State(),
        actionHandler = { action ->
            when (action) {
                is Action.RequestAd -> {
                    // The fetch is asynchronous; its outcome comes back as an OnInFeedAdResponse
                    // or NoAdReturned event rather than changing state here.
                    requestAd(action.itemId, action.adSessionId, action.adjacentFeedItems)
                }
                is Action.ResetBlockedCreatives -> {
                    blockedCreativeManager.resetBlockedCreativeId()
                }
                is Action.LoadAd -> {
                    feedAdFormatsManager.prepareAd(action.inFeedAd)
                }
                is Action.ReportAdDropped -> {
                    // The tracking slot is built from the ad's own itemId, so a drop is reported
                    // against the slot the ad was fetched for.
                    inFeedAdTracker.trackAdRequestResponseDropped(
                        InFeedAdTrackingContext.AdFilled(
                            action.inFeedAd,
                            InFeedAdSlot.MidFeed(action.inFeedAd.itemId)
                        ),
                        action.dropReason
                    )
                }
                is Action.NotifyAdItemRemoved -> {
                    feedAdFormatsManager.notifyItemRemoved(action.adItem)
                }
                is Action.NotifyAdItemSelected -> {
                    feedAdFormatsManager.onAdItemSelected(action.adItem)
                }
                is Action.ReportError -> {
                    // A filled slot is reported with its ad; a slot in any other state, or with no
                    // tracked state at all (adState null), is reported as still requesting, using
                    // the action's session id.
                    inFeedAdTracker.trackAdError(
                        when (val adState = action.adState) {
                            is AdState.AdFilled -> {
                                InFeedAdTrackingContext.AdFilled(
                                    adState.inFeedAd,
                                    InFeedAdSlot.MidFeed(action.item.itemId)
                                )
                            }
                            else -> {
                                InFeedAdTrackingContext.Requesting(
                                    action.adSessionId,
                                    InFeedAdSlot.MidFeed(action.item.itemId)
                                )
                            }
                        },
                        action.errorMessage,
                        action.errorCode
                    )
                }
                is Action.RemoveAdItem -> {
                    // Subscribers of observeAdItemRemoval are told first, then the formats
                    // manager, so both learn of every removal.
                    adItemRemovalDispatcher.pushEvent(action.adItem)
                    feedAdFormatsManager.notifyItemRemoved(action.adItem)
                }
                is Action.SetFirstFeedAd -> {
                    feedAdFormatsManager.setFirstFeedAd(
                        action.feedItem,
                        action.adSessionId,
                        action.displayAdInfo,
                        action.webView)
                }
                is Action.NotifyFeedItemsSet -> {
                    feedAdFormatsManager.onFeedItemsSet(action.feedItems)
                }
            }
        },
        stateUpdater = { state, event ->
            @Suppress("RemoveExplicitTypeArguments")
            when (event) {
                is Event.NoAdReturned -> {
                    // Looked up before the state changes, so a slot that is still in the feed gets
                    // a RemoveAdItem action attached below.
                    val adItem =
                        state.feedItems.find { it.itemId == event.itemId } as? FeedItem.DiscoveryFeedAdKey
                    // updateAd only replaces an existing entry here; if the itemId is not tracked,
                    // the ads list stays as it was, because NoAdReturned is not Initialized.
                    state.updateAd(
                        AdState.NoAdReturned(
                            event.itemId,
                            event.adSessionId
                        )
                    )
                        .maybeRequestNewAd() +
                        adItem?.let {
                            Action.RemoveAdItem(it)
                        }
                }
                is Event.OnInFeedAdResponse -> {
                    val inFeedAd = event.inFeedAd
                    when (inFeedAd) {
                        is InFeedAd.DisplayAd,
                        is InFeedAd.VideoAd -> {
                            val inFeedAdState = state.updateAd(AdState.AdFilled(inFeedAd))
                                .maybeRequestNewAd()
                            // Checked on the state before the update. For example, a response for
                            // item "a" while ads only tracks "b" is dropped as StillRequesting and
                            // the blocked creatives are reset, while a response for "b" loads the
                            // ad.
                            when (state.hasCurrentItemId(inFeedAd.itemId)) {
                                false -> {
                                    inFeedAdState +
                                        Action.ResetBlockedCreatives +
                                        Action.ReportAdDropped(
                                            inFeedAd,
                                            InFeedDisplayAdTracker.DropReason.StillRequesting
                                        )
                                }
                                true -> {
                                    inFeedAdState + Action.LoadAd(inFeedAd)
                                }
                            }
                        }
                    }
                }
                is Event.OnFeedPageSelected -> {
                    processFeedPageSelected(state, event.position)
                }
                is Event.OnFirstFeedAdReturned -> {
                    // State is unchanged; the first ad arrives already built and only needs to be
                    // handed to the formats manager.
                    state + Action.SetFirstFeedAd(
                        event.feedItem,
                        event.adSessionId,
                        event.displayAdInfo,
                        event.webView
                    )
                }
                is Event.SetFeedItems -> {
                    processFeedItemsSet(state, event.feedItems)
                }
                is Event.OnDisplayAdResponse -> {
                    val displayAdInfo = event.displayAdInfo
                    // A display response carries only the raw ad info, so it is wrapped as a
                    // DisplayAd and then handled exactly like a display ad from
                    // OnInFeedAdResponse.
                    val display = InFeedAd.DisplayAd(
                        itemId = event.itemId,
                        adSessionId = event.adSessionId,
                        displayAdInfo = displayAdInfo
                    )
                    val inFeedAdState = state.updateAd(AdState.AdFilled(display))
                        .maybeRequestNewAd()
                    when (state.hasCurrentItemId(event.itemId)) {
                        false -> {
                            inFeedAdState +
                                Action.ResetBlockedCreatives +
                                Action.ReportAdDropped(
                                    display,
                                    InFeedDisplayAdTracker.DropReason.StillRequesting
                                )
                        }
                        true -> {
                            inFeedAdState + Action.LoadAd(display)
                        }
                    }
                }
            }
        }
    )

    init {
        registerStateMachine(stateMachine)
    }

    /**
     * Every removal sends RemoveAdItem; a drop is reported as NotRendered only when the slot had
     * an ad, because only then is there an ad to report.
     */
    private fun onAdRemovalActions(adState: AdState?, adItem: FeedItem.DiscoveryFeedAdKey): List<Action> {
        return buildList {
            add(Action.RemoveAdItem(adItem))
            if (adState is AdState.AdFilled) {
                add(Action.ReportAdDropped(
                    adState.inFeedAd,
                    InFeedDisplayAdTracker.DropReason.NotRendered
                ))
            }
        }
    }

    override fun clearAdBackgroundBitmap() {
        feedAdFormatsManager.clearAdBackgroundBitmap()
    }

    override fun clearCache() {
        feedAdFormatsManager.clearAdCache()
    }

    override fun observeAdItemRemoval(): Flowable<FeedItem.DiscoveryFeedAdKey> {
        return adItemRemovalDispatcher.eventObserver()
    }

    override fun onFeedPageSelected(position: Int) {
        stateMachine.pushEvent(Event.OnFeedPageSelected(position))
    }

    /**
     * distinctUntilChanged skips a list that equals the previous emission, so reposting the same
     * feed does not run processFeedItemsSet again.
     */
    override fun setFeedItemObservable(feedItemsObservable: Flowable<List<FeedItem>>) {
        val feedItemsFlowable = feedItemsObservable
            .distinctUntilChanged()
        feedItemsFlowable.directSubscribe { feedItems ->
            stateMachine.pushEvent(Event.SetFeedItems(feedItems))
        }
    }

    override fun setFirstFeedAd(
        feedItem: FeedItem.DiscoveryFeedAdKey,
        displayAdInfo: DisplayAdInfo,
        webView: InFeedAdWebView,
        adSessionId: String
    ) {
        stateMachine.pushEvent(Event.OnFirstFeedAdReturned(
            feedItem,
            adSessionId,
            displayAdInfo,
            webView))
    }

    /**
     * Replaces the feed list and starts tracking new mid-feed ad slots as Initialized. Entries
     * already in ads are kept even when their item has left the feed. For example, with ads = [X]
     * and MidFeed keys X and Y in the feed, ads becomes [X, Initialized(Y)]; keys of other ad
     * types are ignored.
     */
    private fun processFeedItemsSet(
        state: State,
        feedItems: List<FeedItem>
    ): StateAndAction<State, Action> {
        val newState = state.copy(feedItems = feedItems)
        val filledAdIds = feedItems.filterIsInstance<FeedItem.DiscoveryFeedAdKey>()
            .filter { adItem -> adItem.adType == FeedItem.DiscoveryFeedAdKey.AdType.MidFeed }
            .filter { adItem -> state.ads.none { it.itemId == adItem.itemId } }
        return newState.copy(
            ads = newState.ads + filledAdIds.map {
                AdState.Initialized(
                    it.itemId,
                    it.adSessionId
                )
            }
        )
            .maybeRequestNewAd()
    }

    private fun processFeedPageSelected(
        state: State,
        position: Int
    ): StateAndAction<State, Action> {
        // Positions outside the feed, including any position when the feed is empty, change
        // nothing.
        if (position < 0 || position >= state.feedItems.size) {
            return state.noAction()
        }

        val itemAtPosition = state.feedItems[position]
        // The search starts at position itself, so when the selected item is an ad, nextAdItem is
        // that item and the distance below is 0.
        val nextAdItem = state.feedItems.subList(position, state.feedItems.size)
            .firstOrNull { it is FeedItem.DiscoveryFeedAdKey }
            as? FeedItem.DiscoveryFeedAdKey
        val nextAdItemIndex = nextAdItem?.let { state.feedItems.indexOf(it) } ?: -1
        // Handles the ad right after the selected page. For example, with feed [C0, C1, Ad2, C3],
        // selecting 1 gives index 2 and distance 1, so Ad2 is checked before it is reached.
        // Selecting 0 gives distance 2 and falls through to the else branch.
        if (nextAdItem != null && nextAdItemIndex > 0 && nextAdItemIndex - position == 1) {
            val adState = state.ads.firstOrNull { it.itemId == nextAdItem.itemId }
            val isAdReady = feedAdFormatsManager.isAdReady(nextAdItem)
            // If the slot is untracked or its ad is ready, nothing is returned from here and the
            // else branch is not tried, so the call ends with noAction.
            if (adState != null && !isAdReady) {
                // Both the slot's state and its feed item are removed, so later page indexes refer
                // to the shortened list.
                val newState = state.copy(
                    ads = state.ads - adState,
                    feedItems = state.feedItems - nextAdItem
                )
                return newState +
                    onAdRemovalActions(adState, nextAdItem) +
                    Action.ReportError(
                        InFeedAdsErrorHelper.createErrorMessage(state.feedItems, nextAdItem),
                        AD_RENDER_ERROR,
                        nextAdItem.adSessionId,
                        adState,
                        nextAdItem
                    )
            }
        } else if (itemAtPosition is FeedItem.DiscoveryFeedAdKey) {
            // Reached when the selected item is itself an ad, or when the next ad is not directly
            // after it and the selected item is an ad.
            if (!feedAdFormatsManager.isAdReady(itemAtPosition)) {
                // Unlike the branch above, a missing state still removes the item. The ads list is
                // then left as it is, no drop is reported, and the error uses the requesting
                // context.
                val adState = state.ads.firstOrNull { it.itemId == itemAtPosition.itemId }
                val newState = state.copy(
                    ads = adState?.let { state.ads - it } ?: state.ads,
                    feedItems = state.feedItems - itemAtPosition
                )
                return newState +
                    onAdRemovalActions(adState, itemAtPosition) +
                    Action.ReportError(
                        InFeedAdsErrorHelper.createErrorMessage(state.feedItems, itemAtPosition),
                        AD_RENDER_ERROR,
                        itemAtPosition.adSessionId,
                        adState,
                        itemAtPosition
                    ) +
                    Action.NotifyAdItemRemoved(itemAtPosition)
            } else {
                // A ready ad is only forwarded to the formats manager, and the state is unchanged.
                return state + Action.NotifyAdItemSelected(itemAtPosition)
            }
        }
        return state.noAction()
    }

    /**
     * A filled ad is pushed as OnInFeedAdResponse; any other result or an error pushes
     * NoAdReturned.
     */
    private fun requestAd(itemId: String, adSessionId: String, adjacentFeedItems: AdjacentFeedItems) {
        // The slot is always MidFeed, keyed by the feed item's id, so the response's itemId
        // matches the tracked AdState entry.
        inFeedAdFetcher.requestMultiFormatInFeedAd(
            adSessionId,
            adjacentFeedItems,
            InFeedAdSlot.MidFeed(itemId)
        ).asyncSubscribe(
            { response ->
                val inFeedAd = response.get()
                if (inFeedAd != null) {
                    stateMachine.pushEvent(Event.OnInFeedAdResponse(inFeedAd))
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
     * Inputs to stateUpdater, pushed from the public methods and from the fetch callbacks.
     */
    sealed class Event : StateUpdateEvent {
        data class OnFeedPageSelected(val position: Int) : Event()
        data class OnFirstFeedAdReturned(
            val feedItem: FeedItem.DiscoveryFeedAdKey,
            val adSessionId: String,
            val displayAdInfo: DisplayAdInfo,
            val webView: InFeedAdWebView
        ) : Event()
        data class OnInFeedAdResponse(val inFeedAd: InFeedAd) : Event()
        data class NoAdReturned(val itemId: String, val adSessionId: String) : Event()
        data class OnDisplayAdResponse(
            val itemId: String,
            val adSessionId: String,
            val displayAdInfo: DisplayAdInfo
        ) : Event()
        data class SetFeedItems(val feedItems: List<FeedItem>) : Event()
    }

    /**
     * Side effects produced by stateUpdater and carried out by actionHandler.
     */
    sealed class Action : PresenterAction {
        data class RequestAd(val itemId: String, val adSessionId: String, val adjacentFeedItems: AdjacentFeedItems) : Action()
        data class LoadAd(val inFeedAd: InFeedAd) : Action()
        data class ReportAdDropped(val inFeedAd: InFeedAd, val dropReason: InFeedDisplayAdTracker.DropReason) : Action()
        data object ResetBlockedCreatives : Action()
        data class NotifyAdItemRemoved(val adItem: FeedItem.DiscoveryFeedAdKey) : Action()
        data class NotifyAdItemSelected(val adItem: FeedItem.DiscoveryFeedAdKey) : Action()
        data class ReportError(
            val errorMessage: String,
            val errorCode: Int,
            val adSessionId: String,
            val adState: AdState?,
            val item: FeedItem.DiscoveryFeedAdKey
        ) : Action()
        data class RemoveAdItem(val adItem: FeedItem.DiscoveryFeedAdKey) : Action()
        data class SetFirstFeedAd(
            val feedItem: FeedItem.DiscoveryFeedAdKey,
            val adSessionId: String,
            val displayAdInfo: DisplayAdInfo,
            val webView: InFeedAdWebView) : Action()
        data class NotifyFeedItemsSet(val feedItems: List<FeedItem>) : Action()
    }

    /**
     * ads holds at most one entry per itemId as long as entries are added only through
     * processFeedItemsSet and replaced through updateAd; feedItems is the latest list, minus any
     * ads removed on page selection.
     */
    data class State(
        val ads: List<AdState> = emptyList(),
        val feedItems: List<FeedItem> = emptyList(),
    ) : PresenterState {
        private fun getAdjacentFeedItems(itemId: String): AdjacentFeedItems {
            val currentAdIndex = feedItems.indexOfFirst { it.itemId == itemId }

            val previousContentItem = (feedItems.getOrNull(currentAdIndex - 1) as? FeedItem.ContentItem)
            val nextContentItem = (feedItems.getOrNull(currentAdIndex + 1) as? FeedItem.ContentItem)
            return AdjacentFeedItems(
                before = previousContentItem,
                after = nextContentItem
            )
        }

        private fun getNextUnRequestedAd(): AdState.Initialized? {
            return ads.firstOrNull { it is AdState.Initialized } as? AdState.Initialized
        }

        /**
         * True for a tracked slot in any AdState, not only for one that is waiting for a response.
         */
        fun hasCurrentItemId(itemId: String): Boolean {
            return ads.any { itemId == it.itemId }
        }

        /**
         * Replaces the first entry with the same itemId. An untracked itemId is appended only when
         * the new state is Initialized. For example, updating untracked "z" to AdFilled leaves ads
         * unchanged.
         */
        fun updateAd(adState: AdState): State {
            val adIndex = ads.indexOfFirst { it.itemId == adState.itemId }
            val newAds = if (adIndex < 0) {
                if (adState is AdState.Initialized) ads + adState else ads
            } else {
                ads.toMutableList()
                    .apply {
                        set(adIndex, adState)
                    }
            }
            return copy(ads = newAds)
        }

        fun maybeRequestNewAd(): StateAndAction<State, Action> {
            return this.noAction()
        }
    }

    /**
     * Stage of one ad slot, matched to feed items by itemId.
     */
    sealed class AdState {
        abstract val itemId: String
        data class Initialized(override val itemId: String, val adSessionId: String) : AdState()
        data class RequestingAd(override val itemId: String, private val adSessionId: String) : AdState()
        data class NoAdReturned(override val itemId: String, private val adSessionId: String) : AdState()
        /**
         * The itemId comes from the ad, so a filled state always matches the slot the ad was
         * fetched for.
         */
        data class AdFilled(val inFeedAd: InFeedAd) : AdState() {
            override val itemId: String
                get() = inFeedAd.itemId
        }
    }

    companion object {
        /**
         * Error code attached to ReportError when a selected or upcoming ad slot is not ready to
         * show.
         */
        const val AD_RENDER_ERROR = 8061
    }
}
