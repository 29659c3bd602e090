/*
 * Keeps leaderboard data for the chat's current broadcaster. Each broadcaster emitted resets the
 * state and drops live subscriptions, and partner or affiliate channels then move to Loading,
 * which starts a combined fetch of settings, leaderboards, purchase eligibility and the default
 * badge set. The fetch result or error comes back as an event that the state updater accepts only
 * while that same channel id is still loading. An accepted result with leaderboards enabled starts
 * pubsub observers whose ranking updates patch the loaded state. Becoming active refetches
 * leaderboards for an enabled loaded channel, becoming inactive clears the pubsub subscriptions,
 * and callers read everything through observeLeaderboardsState.
 */
package tv.twitch.android.shared.leaderboards.repository

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.chat.ChatBroadcaster
import tv.twitch.android.models.leaderboard.ChannelLeaderboards
import tv.twitch.android.shared.api.pub.leaderboards.LeaderboardApi
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.leaderboards.repository.eligibility.PurchaseEligibilityHelper
import tv.twitch.android.shared.leaderboards.repository.model.LeaderboardsFetchedData
import tv.twitch.android.shared.leaderboards.repository.pubsub.LeaderboardPubSubUpdater
import tv.twitch.android.util.plusAssign
import tv.twitch.android.util.safeSubscribe

/**
 * Used as a presenter only for its state machinery and active/inactive lifecycle; the view
 * delegate type is the base one and no view is bound here.
 */
class LeaderboardsDataSource @Inject constructor(
    private val leaderboardApi: LeaderboardApi,
    private val leaderboardBadgeProvider: LeaderboardBadgeProvider,
    private val pubSubUpdater: LeaderboardPubSubUpdater,
    private val purchaseEligibilityHelper: PurchaseEligibilityHelper,
    chatPropertiesProvider: IChatPropertiesProvider,
) :
    RxPresenter<LeaderboardsDataState, BaseViewDelegate>() {

    /**
     * A pure reducer from event to next state; fetches and subscriptions are started separately in
     * the side-effect observer set up in init, after each reduction.
     */
    private val stateUpdater: StateUpdater<LeaderboardsDataState, LeaderboardsDataUpdateEvent> =
        object : StateUpdater<LeaderboardsDataState, LeaderboardsDataUpdateEvent>(
            initialState = LeaderboardsDataState.Init
        ) {
            override fun processStateUpdate(
                currentState: LeaderboardsDataState,
                updateEvent: LeaderboardsDataUpdateEvent
            ): LeaderboardsDataState {
                return when (updateEvent) {
                    is LeaderboardsDataUpdateEvent.LeaderboardStateReset -> {
                        LeaderboardsDataState.Init
                    }
                    is LeaderboardsDataUpdateEvent.ChannelIdSet -> {
                        // The broadcaster id arrives as an Int and is stored as a String, the same
                        // form the fetch uses for its events, so ChannelIdSet(1234) gives
                        // Loading("1234") and a later result tagged "1234" compares equal to it.
                        LeaderboardsDataState.Loading(channelId = updateEvent.channelId.toString())
                    }
                    is LeaderboardsDataUpdateEvent.InitialLeaderboardsDataFetched -> {
                        // A result for a channel that is no longer loading, as after a channel
                        // switch, is dropped.
                        if (currentState == LeaderboardsDataState.Loading(updateEvent.channelId)) {
                            LeaderboardsDataState.Loaded(
                                channelId = updateEvent.channelId,
                                purchaseEligibility = updateEvent.purchaseEligibility,
                                leaderboardsSettings = updateEvent.leaderboardSettings,
                                leaderboardBadgeSet = updateEvent.badgeSet,
                                channelLeaderboards = updateEvent.channelLeaderboards
                            )
                        } else {
                            // Stale results leave the state unchanged, and because the state does
                            // not change, the side-effect observer also skips subscribing to
                            // pubsub for them.
                            currentState
                        }
                    }
                    is LeaderboardsDataUpdateEvent.LeaderboardsDataUpdated -> {
                        // Refreshed leaderboards only replace those of a channel already Loaded;
                        // in Init, Loading or Error the event is ignored.
                        if (currentState is LeaderboardsDataState.Loaded) {
                            currentState.copy(
                                channelLeaderboards = updateEvent.channelLeaderboards
                            )
                        } else {
                            currentState
                        }
                    }
                    is LeaderboardsDataUpdateEvent.SubGiftLeaderboardRankingUpdated -> {
                        if (currentState is LeaderboardsDataState.Loaded) {
                            // Only the sub gift board's ranking is replaced; if the loaded state
                            // has no leaderboards or no sub gift board, the null is kept and
                            // nothing is created.
                            currentState.copy(
                                channelLeaderboards = currentState.channelLeaderboards?.copy(
                                    subGiftsLeaderboard =
                                    currentState.channelLeaderboards.subGiftsLeaderboard?.copy(
                                        ranking = updateEvent.rankingUpdate.ranking
                                    )
                                )
                            )
                        } else {
                            currentState
                        }
                    }
                    is LeaderboardsDataUpdateEvent.BitsLeaderboardRankingUpdated -> {
                        if (currentState is LeaderboardsDataState.Loaded) {
                            // Same as the sub gift case, but for the bits board's ranking.
                            currentState.copy(
                                channelLeaderboards = currentState.channelLeaderboards?.copy(
                                    bitsLeaderboard =
                                    currentState.channelLeaderboards.bitsLeaderboard?.copy(
                                        ranking = updateEvent.rankingUpdate.ranking
                                    )
                                )
                            )
                        } else {
                            currentState
                        }
                    }
                    is LeaderboardsDataUpdateEvent.ClearCurrentChannelSubscriptions -> {
                        // Leaves the state as it is; this event exists only so the side-effect
                        // observer clears the pubsub subscriptions.
                        currentState
                    }
                    is LeaderboardsDataUpdateEvent.LeaderboardsDataFetchError -> {
                        // An error, like a result, lands only while the same channel is still
                        // loading; after a channel switch it is dropped.
                        if (currentState == LeaderboardsDataState.Loading(updateEvent.channelId)) {
                            LeaderboardsDataState.Error(
                                channelId = updateEvent.channelId,
                                throwable = updateEvent.throwable
                            )
                        } else {
                            currentState
                        }
                    }
                }
            }
        }

    /**
     * Holds only the pubsub subscriptions, apart from the presenter's own ones, so a reset or
     * going inactive can drop them without touching the broadcaster or fetch streams.
     */
    private val pubSubTopicsDisposable = CompositeDisposable()

    init {
        // Registered before the subscriptions below, so no event is pushed before the updater is
        // registered.
        registerStateUpdater(stateUpdater)

        // The reset is pushed for every broadcaster, before the partner/affiliate filter, so
        // switching to a channel that fails the filter still ends in Init with its old
        // subscriptions cleared.
        directSubscribe(
            chatPropertiesProvider.chatBroadcaster()
                .doOnNext { stateUpdater.pushStateUpdate(LeaderboardsDataUpdateEvent.LeaderboardStateReset) }
                .filter { shouldFetchLeaderboards(it) }
                .map { broadcaster -> LeaderboardsDataUpdateEvent.ChannelIdSet(broadcaster.channelInfo.id) }
        ) {
            stateUpdater.pushStateUpdate(it)
        }

        // Side effects receive the state before and after each reduction along with the event,
        // which lets the fetched-data case tell an accepted result from a dropped one.
        directSubscribe(stateUpdater.sideEffectObserver, onNext = { (previousState, newState, updateEvent) ->
            when (updateEvent) {
                is LeaderboardsDataUpdateEvent.LeaderboardStateReset,
                is LeaderboardsDataUpdateEvent.ClearCurrentChannelSubscriptions -> clearPubSubSubscriptions()

                is LeaderboardsDataUpdateEvent.ChannelIdSet -> fetchChannelLeaderboardsAndSettings(
                    updateEvent.channelId
                )

                is LeaderboardsDataUpdateEvent.InitialLeaderboardsDataFetched -> {
                    // Live pubsub updates are subscribed only when the result was taken, the
                    // settings enable leaderboards and the fetch returned leaderboards.
                    if (previousState != newState && updateEvent.leaderboardSettings.isLeaderboardEnabled) {
                        updateEvent.channelLeaderboards?.let {
                            observePubSubUpdates(channelLeaderboards = it)
                        }
                    }
                }

                else -> {}
            }
        })
    }

    /**
     * The zip waits for all three sources; if any of them fails, the whole fetch reports one
     * LeaderboardsDataFetchError. The first result is destructured into settings and leaderboards.
     */
    private fun fetchChannelLeaderboardsAndSettings(channelId: Int) {
        asyncSubscribe(
            Single.zip(
                leaderboardApi.fetchChannelLeaderboardsAndSettings(channelId.toString()),
                purchaseEligibilityHelper.checkChannelPurchaseEligibility(channelId),
                leaderboardBadgeProvider.fetchDefaultLeaderboardBadgeSet()
            ) { (leaderboardSettings, channelLeaderboards), purchaseEligibility, leaderboardBadgeSet ->
                LeaderboardsFetchedData(
                    leaderboardSettings = leaderboardSettings,
                    channelLeaderboards = channelLeaderboards,
                    purchaseEligibility = purchaseEligibility,
                    badgeSet = leaderboardBadgeSet
                )
            },
            {
                stateUpdater.pushStateUpdate(
                    LeaderboardsDataUpdateEvent.InitialLeaderboardsDataFetched(
                        channelId = channelId.toString(),
                        purchaseEligibility = it.purchaseEligibility,
                        leaderboardSettings = it.leaderboardSettings,
                        channelLeaderboards = it.channelLeaderboards,
                        badgeSet = it.badgeSet
                    )
                )
            },
            { throwable ->
                stateUpdater.pushStateUpdate(
                    LeaderboardsDataUpdateEvent.LeaderboardsDataFetchError(
                        channelId = channelId.toString(),
                        throwable = throwable
                    )
                )
            }
        )
    }

    /**
     * Reads the current state once: firstOrError takes a single value and the filter turns it into
     * a Maybe, so a state that is not Loaded or has leaderboards disabled completes without any
     * network call.
     */
    private fun maybeUpdateChannelLeaderboards() {
        asyncSubscribe(
            stateObserver()
                .firstOrError()
                .filter {
                    // Both conditions are needed: only Loaded carries settings, and a channel with
                    // leaderboards disabled is not refetched.
                    it is LeaderboardsDataState.Loaded && it.leaderboardsSettings.isLeaderboardEnabled
                }
                .map { it as LeaderboardsDataState.Loaded }
                .flatMap { state -> leaderboardApi.fetchChannelLeaderboards(state.channelId).toMaybe() },
            DisposeOn.INACTIVE
        ) {
            // The refreshed leaderboards are applied only if the state is still Loaded when this
            // event is reduced.
            stateUpdater.pushStateUpdate(
                LeaderboardsDataUpdateEvent.LeaderboardsDataUpdated(
                    it
                )
            )
            // Subscribes for the ids in the refreshed leaderboards; this runs here directly rather
            // than through the side-effect observer.
            observePubSubUpdates(it)
        }
    }

    /**
     * Each board that is present gets its own observer, keyed by its id and given the state
     * stream. Both are added to one composite, so a single clear stops both.
     */
    private fun observePubSubUpdates(channelLeaderboards: ChannelLeaderboards) {
        channelLeaderboards.subGiftsLeaderboard?.let {
            pubSubTopicsDisposable += pubSubUpdater
                .observeEventsForLeaderboard(it.id, stateObserver())
                .safeSubscribe { updatedGiftLeaderboardRanking ->
                    stateUpdater.pushStateUpdate(
                        LeaderboardsDataUpdateEvent.SubGiftLeaderboardRankingUpdated(
                            updatedGiftLeaderboardRanking
                        )
                    )
                }
        }
        channelLeaderboards.bitsLeaderboard?.let {
            pubSubTopicsDisposable += pubSubUpdater
                .observeEventsForLeaderboard(it.id, stateObserver())
                .safeSubscribe { updatedBitLeaderboardRanking ->
                    stateUpdater.pushStateUpdate(
                        LeaderboardsDataUpdateEvent.BitsLeaderboardRankingUpdated(
                            updatedBitLeaderboardRanking
                        )
                    )
                }
        }
    }

    override fun onActive() {
        super.onActive()

        maybeUpdateChannelLeaderboards()
    }

    /**
     * Pushed as an event rather than clearing directly, so the clearing runs through the same
     * side-effect path as a channel reset.
     */
    override fun onInactive() {
        super.onInactive()

        stateUpdater.pushStateUpdate(LeaderboardsDataUpdateEvent.ClearCurrentChannelSubscriptions)
    }

    /**
     * True for partners, or for affiliates whose channel info is a ChannelModel; any other channel
     * info type counts as not affiliate.
     */
    internal fun shouldFetchLeaderboards(broadcaster: ChatBroadcaster) =
        broadcaster.channelInfo.isPartner || (broadcaster.channelInfo as? ChannelModel)?.isAffiliate == true

    fun clearPubSubSubscriptions() {
        // clear, unlike dispose, leaves the composite usable, so the next channel's observers can
        // be added to it.
        pubSubTopicsDisposable.clear()
    }

    /**
     * The state stream that outside callers use; it is the same one passed to the pubsub updater.
     */
    fun observeLeaderboardsState(): Flowable<LeaderboardsDataState> = stateObserver()
}
