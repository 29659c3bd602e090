/*
 * Drives one discovery-feed content item, either a clip or a stream, by pushing events into a
 * state machine and carrying out the actions it emits. bindStreamModel must run before anything
 * that reads feedItem. It sets the item and its position, pushes FirstLoad, and wires the per-item
 * subscriptions: activation, player binding, the progress bar, watch timing, the optional nudge
 * timer and, for streams, pub-sub updates. The init block wires observers that do not depend on
 * the item, and attach forwards view taps into the same state machine. When the presenter becomes
 * inactive after a bind, it reports the impression end and an exit watch interaction.
 */
package tv.twitch.android.feature.discovery.feed.item

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.switchMapFlowable
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.feature.discovery.feed.DiscoveryFeedOverlayPresenter
import tv.twitch.android.feature.discovery.feed.analytics.DiscoveryFeedTracker
import tv.twitch.android.feature.discovery.feed.analytics.ItemClickProperties
import tv.twitch.android.feature.discovery.feed.analytics.ItemImpressionProperties
import tv.twitch.android.feature.discovery.feed.item.FeedContentItemPresenterUpdateEvent.ContainerClicked
import tv.twitch.android.feature.discovery.feed.item.FeedContentItemPresenterUpdateEvent.DisplayNudgeToEnter
import tv.twitch.android.feature.discovery.feed.item.FeedContentItemPresenterUpdateEvent.FirstLoad
import tv.twitch.android.feature.discovery.feed.item.FeedContentItemPresenterUpdateEvent.FollowStatusUpdated
import tv.twitch.android.feature.discovery.feed.item.FeedContentItemPresenterUpdateEvent.ItemImpressionEnd
import tv.twitch.android.feature.discovery.feed.item.FeedContentItemPresenterUpdateEvent.ItemImpressionStart
import tv.twitch.android.feature.discovery.feed.item.FeedContentItemPresenterUpdateEvent.MuteUpdatedEvent
import tv.twitch.android.feature.discovery.feed.item.FeedContentItemPresenterUpdateEvent.OverlayVisibilityEvent
import tv.twitch.android.feature.discovery.feed.item.FeedContentItemPresenterUpdateEvent.PlayerStatusUpdate
import tv.twitch.android.feature.discovery.feed.item.FeedContentItemPresenterUpdateEvent.SetActive
import tv.twitch.android.feature.discovery.feed.item.FeedContentItemPresenterUpdateEvent.SetShouldAutoplay
import tv.twitch.android.feature.discovery.feed.item.FeedContentItemPresenterUpdateEvent.StreamDown
import tv.twitch.android.feature.discovery.feed.item.FeedContentItemPresenterUpdateEvent.StreamInfoUpdate
import tv.twitch.android.feature.discovery.feed.item.FeedContentItemPresenterUpdateEvent.StreamUp
import tv.twitch.android.feature.discovery.feed.item.FeedContentItemPresenterUpdateEvent.TogglePlayPause
import tv.twitch.android.feature.discovery.feed.item.FeedContentItemPresenterUpdateEvent.WatchTimeStateChanged
import tv.twitch.android.feature.discovery.feed.player.DiscoveryFeedPlaybackSettingsProvider
import tv.twitch.android.feature.discovery.feed.player.DiscoveryFeedPlaybackSettingsUpdater
import tv.twitch.android.feature.discovery.feed.player.MdfPlayerPool
import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarConfig
import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarUpdateEvent
import tv.twitch.android.feature.discovery.feed.progressbar.DiscoveryFeedProgressBarUpdater
import tv.twitch.android.feature.discovery.feed.signals.DiscoveryFeedExplicitSignalsEvent
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.clips.VideoOrientation
import tv.twitch.android.models.discoveryfeed.DiscoveryFeedStoriesShelfState
import tv.twitch.android.provider.experiments.helpers.DiscoveryFeedExperiment
import tv.twitch.android.routing.routers.TheatreRouter
import tv.twitch.android.shared.discovery.feed.stories.shelf.DiscoveryFeedStoriesShelfGesturePresenter
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.core.TwitchPlayer.PlaybackState
import tv.twitch.android.shared.stream.preloader.LoadingStatus
import tv.twitch.android.shared.stream.pubsub.BroadcastSettingsPubSubClient
import tv.twitch.android.shared.stream.pubsub.StreamUpdatePubSubClient
import tv.twitch.android.shared.stream.pubsub.model.StreamUpdatePubSubEvent
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedInteractionsApi
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedNavigationInfo
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedWatchReason
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.shared.viewer.pub.FeedSessionInfoUpdater
import tv.twitch.android.shared.viewer.pub.UserFeedbackType
import tv.twitch.android.util.Optional
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

/**
 * Several dependencies are internal rather than private, so code in the same module can reach
 * them, including the helpers this presenter passes itself to.
 */
class FeedContentItemPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    internal val mdfPlayerPool: MdfPlayerPool,
    private val discoveryFeedOverlayPresenter: DiscoveryFeedOverlayPresenter,
    private val broadcastSettingsPubSubClient: BroadcastSettingsPubSubClient,
    private val streamUpdatePubSubClient: StreamUpdatePubSubClient,
    internal val discoveryFeedProgressBarUpdater: DiscoveryFeedProgressBarUpdater,
    private val interactionsApi: DiscoveryFeedInteractionsApi,
    private val discoveryFeedTracker: DiscoveryFeedTracker,
    internal val explicitSignalsEventProvider: DataProvider<DiscoveryFeedExplicitSignalsEvent>,
    private val autoPlaySettingsProvider: DiscoveryFeedPlaybackSettingsProvider,
    internal val autoPlaySettingsUpdater: DiscoveryFeedPlaybackSettingsUpdater,
    private val feedSessionInfoUpdater: FeedSessionInfoUpdater,
    private val watchTimeManager: FeedContentItemWatchTimeManager,
    private val theatreRouter: TheatreRouter,
    @Named("navTag") private val navTag: NavTag,
    private val navigationInfoUpdater: DataUpdater<DiscoveryFeedNavigationInfo>,
    private val discoveryFeedExperiment: DiscoveryFeedExperiment,
    private val storiesShelfStateProvider: DataProvider<DiscoveryFeedStoriesShelfState>,
    private val discoveryFeedStoriesShelfGesturePresenter: DiscoveryFeedStoriesShelfGesturePresenter,
    @Named("FollowingDrawerVisibility")
    private val followingDrawerVisibilityProvider: DataProvider<Boolean>
) : RxPresenter<FeedContentItemPresenter.State, FeedContentItemViewDelegate>() {

    // Only bindStreamModel sets this; reading it before the first bind throws, which is why
    // onInactive checks isInitialized first. Reassigning it on a rebind changes which item the
    // filters and callbacks below refer to.
    lateinit var feedItem: FeedItem.ContentItem

    // Each per-item subscription has its own slot, so bindStreamModel can assign a new one for
    // every bind. The two pub-sub slots pass DisposeOn.VIEW_DETACHED, while the others use the
    // delegate's default.
    private var hideMetadataTimerDisposable: Disposable? by AutoDisposeProperty()
    private var activeStateForCurrentItemDisposable: Disposable? by AutoDisposeProperty()
    private var loadingErrorsForCurrentItemDisposable: Disposable? by AutoDisposeProperty()
    private var playerForCurrentItemDisposable: Disposable? by AutoDisposeProperty()
    internal var playbackStateDisposable: Disposable? by AutoDisposeProperty()
    internal var playerPlayPauseEventDisposable: Disposable? by AutoDisposeProperty()
    internal var playerPauseEventDisposable: Disposable? by AutoDisposeProperty()
    internal var playerVideoSizeChangedDisposable: Disposable? by AutoDisposeProperty()
    internal var explicitSignalsDialogDisposable: Disposable? by AutoDisposeProperty()
    private var progressBarUpdateDisposable: Disposable? by AutoDisposeProperty()
    private var playbackChangeDisposable: Disposable? by AutoDisposeProperty()
    private var playbackChangeDisposableNudgeToEnter: Disposable? by AutoDisposeProperty()
    private var watchInteractionsDisposable: Disposable? by AutoDisposeProperty()
    private var broadcastSettingsUpdatesDisposable: Disposable? by AutoDisposeProperty(DisposeOn.VIEW_DETACHED)
    private var streamUpdatesDisposable: Disposable? by AutoDisposeProperty(DisposeOn.VIEW_DETACHED)

    // Stays -1 until bindStreamModel sets it; every event pushed before a bind carries -1.
    internal var adapterPosition: Int = -1
    // Ticks every 500 ms on the main thread, with the first tick at once (0 ms delay). Its value
    // is discarded; it only serves as a clock in updateWatchTimingOnPlaybackChanges, so the player
    // position is sampled twice a second even when the playback state does not change.
    private val videoTimeFlowable: Flowable<Long> =
        Flowable.interval(VIDEO_TIME_UPDATE_DELAY_MILLISECONDS, VIDEO_TIME_UPDATE_MILLISECONDS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

    // Built with the experiment so its transitions can depend on experiment flags. It is internal
    // so helpers outside this class can push events into it.
    internal val stateMachine = DiscoveryFeedContentItemPresenterStateMachine.create(discoveryFeedExperiment)

    // These subscriptions last for the presenter's whole lifetime, unlike the per-item ones made
    // in bindStreamModel. The overlay presenter is registered here, so it follows this presenter's
    // lifecycle events.
    init {
        registerInternalObjectForLifecycleEvents(discoveryFeedOverlayPresenter)

        registerStateMachine(stateMachine)
        renderViewOnStateChange()

        observeStateMachineActions()
        observeWatchEvents()
        observeOverlayEvents()
        observeAudioChanges()
        observeOnActiveChanges()
        trackItemImpressions()
    }

    // Runs on each activation while the max watch duration is not reached. A fresh impression id
    // is recorded on every activation. The mute event carries false as its last flag;
    // handleMuteButtonClicked passes true for taps.
    private fun activateFeedItem(item: FeedItem.ContentItem, position: Int, autoplay: Boolean) {
        mdfPlayerPool.activatePlayerForItem(item.itemId, autoplay)
        trackImpression()
        stateMachine.pushEvent(MuteUpdatedEvent(mdfPlayerPool.isFeedMuted(), position, false))
    }

    // First tick after nudgeInitialIntervalSec, then once every interval-plus-duration, so each
    // gap covers both the wait and the time a nudge stays shown. For example, initial 10, interval
    // 20 and duration 5 give ticks at 10, 35 and 60 seconds.
    private fun createNewNudgeToEnterTimer(): Flowable<Long> {
        val interval = discoveryFeedExperiment.nudgeInitialIntervalSec
        val period = discoveryFeedExperiment.nudgeIntervalSec + discoveryFeedExperiment.nudgeDurationSec

        return Flowable.interval(interval, period, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
    }

    // Empty Optionals from the pool are dropped. flatMap, not switchMap, merges the state streams
    // of every player the pool hands out for this item. feedItem is read when the method is
    // called, so the result is tied to the item bound at that moment.
    private fun getPlayerAndPlaybackObservable(): Flowable<Pair<TwitchPlayer, TwitchPlayer.PlaybackState>> {
        return mdfPlayerPool.playerForItemObservable(feedItem.itemId)
            .flatMapMaybe { playerOptional ->
                playerOptional.get()?.let { Maybe.just(it) } ?: Maybe.empty()
            }
            .flatMap { player ->
                player.playbackStateObserver().map { state -> Pair(player, state) }
            }
    }

    // With the control pill hidden, a tap on a visible overlay toggles playback, and any other tap
    // goes to the state machine as ContainerClicked. With the pill shown, a tap only flips overlay
    // visibility, and showing the overlay also starts the 2 s auto-hide timer.
    private fun handleContainerClicked(overlayVisible: Boolean) {
        if (discoveryFeedExperiment.isControlPillHidden) {
            if (overlayVisible) {
                togglePlayPause()
            } else {
                stateMachine.pushEvent(ContainerClicked(adapterPosition))
            }
        } else {
            if (overlayVisible) {
                stateMachine.pushEvent(OverlayVisibilityEvent(false))
            } else {
                stateMachine.pushEvent(OverlayVisibilityEvent(true))
                startOverlayHideTimer()
            }
        }
    }

    // Reads the flag back from the pool after setting it, so the pushed event carries the value
    // the pool now holds. The true argument marks this as a tap-driven change, unlike the false
    // used by observeAudioChanges and activateFeedItem.
    private fun handleMuteButtonClicked() {
        mdfPlayerPool.setIsMuted(!mdfPlayerPool.isFeedMuted(), true)
        stateMachine.pushEvent(MuteUpdatedEvent(mdfPlayerPool.isFeedMuted(), adapterPosition, true))
    }

    // For a clip, the item is complete once unobstructed watch time reaches the clip duration
    // converted from seconds; a 30 s clip needs 30000 ms. A stream is complete only when
    // watchFireBehavior supplies maxStreamWatchMillis and that amount is reached; without it a
    // stream is never complete.
    private fun isComplete(): Boolean {
        val cumulativeUnobstructedWatchTimeMillis = watchTimeManager.getItemState(feedItem).cumulativeUnobstructedWatchTimeMillis
        val completedWatchImpression = when (val item = feedItem) {
            is FeedItem.ContentItem.ClipItem -> {
                val expectedClipDurationMillis = TimeUnit.SECONDS.toMillis(item.clipModel.duration.toLong())
                cumulativeUnobstructedWatchTimeMillis >= expectedClipDurationMillis
            }
            is FeedItem.ContentItem.StreamItem -> {
                item.watchFireBehavior?.maxStreamWatchMillis?.let {
                    cumulativeUnobstructedWatchTimeMillis >= it
                } ?: false
            }
        }
        return completedWatchImpression
    }

    // startWith(isActive()) gives combineLatest an active value at once, so the timer can start on
    // the first playback state. The key includes the player position, so each distinct playback or
    // active emission restarts the timer through switchMap. Leaving PLAYING or going inactive
    // switches to an empty stream and cancels the pending nudge.
    private fun maybeStartNudgeToEnterTimer() {
        val params = getPlayerAndPlaybackObservable()
        val presenterActiveObserver = onActiveObserver().startWith(isActive())

        playbackChangeDisposableNudgeToEnter = Flowable.combineLatest(params, presenterActiveObserver, { playerAndIsPlaying, isActive ->
            PlayerAndPresenterState(playerAndIsPlaying.second, playerAndIsPlaying.first.currentPosition.toLong(), isActive)
        }).distinctUntilChanged()
            .switchMap { playerAndPresenterState ->
                if (playerAndPresenterState.playbackState == PlaybackState.PLAYING && playerAndPresenterState.presenterActive) {
                    createNewNudgeToEnterTimer()
                } else {
                    Flowable.empty()
                }
            }
            .subscribe {
                // Each tick sends the unobstructed watch time as it stands at that tick, so the
                // state machine can decide whether the nudge should show.
                stateMachine.pushEvent(DisplayNudgeToEnter(watchTimeManager.getItemState(feedItem).cumulativeUnobstructedWatchTimeMillis))
            }
    }

    // Follows the pool's muted flag only through onActiveAndAttachedObservable and pushes each
    // value as a change not caused by a tap.
    private fun observeAudioChanges() {
        onActiveAndAttachedObservable().switchMapFlowable(mdfPlayerPool.getFeedMutedFlowable())
            .directSubscribe { isMuted ->
                stateMachine.pushEvent(MuteUpdatedEvent(isMuted, adapterPosition, false))
            }
    }

    // Mirrors every active or inactive change into the state machine as SetActive.
    private fun observeOnActiveChanges() {
        onActiveObserver().directSubscribe {
            stateMachine.pushEvent(SetActive(it))
        }
    }

    // The overlay's mute button goes through the same path as the view's ToggleMute event, but it
    // does not start the overlay hide timer that ToggleMute starts.
    private fun observeOverlayEvents() {
        onActiveAndAttachedObservable().switchMapFlowable(discoveryFeedOverlayPresenter.muteButtonClickObserver()).directSubscribe {
            handleMuteButtonClicked()
        }
    }

    // Actions are the state machine's requests for side effects. Branches are tested in order, and
    // an action that matches none of them does nothing.
    private fun observeStateMachineActions() {
        stateMachine.observeActions().directSubscribe { action ->
            when {
                action is Action.TrackItemClick -> discoveryFeedTracker.trackItemClick(action.properties)
                action is Action.UpdateFeedOverlayMuteState -> discoveryFeedOverlayPresenter.updateMuteState(action.isMuted)
                // ItemImpression actions carry either Start or End properties, and each kind goes
                // to its own tracker call.
                action is Action.TrackItemImpression -> {
                    when (action.properties) {
                        is ItemImpressionProperties.End -> discoveryFeedTracker.trackItemImpressionEnd(action.properties)
                        is ItemImpressionProperties.Start -> discoveryFeedTracker.trackItemImpressionStart(action.properties)
                    }
                }
                // Order here: the navigation is recorded, then NavigateButMaintainFocusId is
                // published, and only then does the theatre open. The Bundle carries fromFeed set
                // to true for the theatre screen.
                action is Action.NavigateToLiveChannel -> {
                    interactionsApi.trackNavigateToStream(feedItem)
                    navigationInfoUpdater.pushUpdate(DiscoveryFeedNavigationInfo.NavigateButMaintainFocusId)
                    theatreRouter.show(fragmentActivity, feedItem.playable, Bundle().apply { putBoolean("fromFeed", true) }, null, navTag)
                }
                // These two actions have an empty branch, so they cause no side effect in this
                // presenter.
                action == Action.TogglePlayback || action == Action.PausePlayback -> {}
                action == Action.SetOverlayCompleted -> discoveryFeedOverlayPresenter.maxWatchDurationReached()
                // Passes the countdown length and the time left straight into a progress bar
                // Countdown event for the action's item.
                action is Action.ShowCountdownTimer -> {
                    discoveryFeedProgressBarUpdater.updateProgressBar(
                        DiscoveryFeedProgressBarUpdateEvent.Countdown(
                            action.feedItem,
                            action.countdownDurationMillis,
                            action.timeRemainingMillis
                        )
                    )
                }
                action == Action.DisplayNudgeToEnter -> discoveryFeedOverlayPresenter.displayNudgeToEnter()
            }
        }
    }

    // A new StoriesShelfStateListener is built for each shelf state and invoked with it. The
    // subscription uses DisposeOn.VIEW_DETACHED and is made again on every attach.
    private fun observeStoriesShelfState(viewDelegate: FeedContentItemViewDelegate) {
        storiesShelfStateProvider
            .dataObserver()
            .directSubscribe(DisposeOn.VIEW_DETACHED) { shelfState ->
                StoriesShelfStateListener(viewDelegate).invoke(shelfState)
            }
    }

    // The filter reads feedItem at each emission, so only interactions for the currently bound
    // item reach trackWatch, with every field passed through unchanged.
    private fun observeWatchEvents() {
        watchInteractionsDisposable = watchTimeManager.watchInteractionsObserver()
            .filter { params -> params.feedItem.itemId == feedItem.itemId }
            .subscribe { params ->
                interactionsApi.trackWatch(
                    params.feedItem,
                    params.impressionId,
                    params.clipOffsetSeconds,
                    params.watchReason,
                    params.muteDurationSeconds,
                    params.secondsSinceLastWatch,
                    params.totalSecondsWatched
                )
            }
    }

    // For clips, both pub-sub slots are set to null and nothing is subscribed. For streams, both
    // subscriptions are keyed by the channel id.
    private fun setupStreamInfoAndBroadcastUpdatesForStreamItem() {
        if (feedItem !is FeedItem.ContentItem.StreamItem) {
            broadcastSettingsUpdatesDisposable = null
            streamUpdatesDisposable = null
            return
        }

        // Each broadcast settings change updates the title, game and game id through
        // StreamInfoUpdate, and the overlay gets the raw update too.
        broadcastSettingsUpdatesDisposable = broadcastSettingsPubSubClient.broadcastSettingsUpdates(feedItem.channelId)
            .subscribe { update ->
                stateMachine.pushEvent(
                    StreamInfoUpdate(
                        title = update.title,
                        game = update.game,
                        gameId = update.gameId
                    )
                )
                discoveryFeedOverlayPresenter.onBroadcastSettingsUpdated(update)
            }
        // Only stream down and stream up events change state; viewer count and commercial events
        // do not. Every event, including those two, is still forwarded to the overlay.
        streamUpdatesDisposable = streamUpdatePubSubClient.streamUpdates(feedItem.channelId).subscribe { event ->
            when (event) {
                StreamUpdatePubSubEvent.StreamDownEvent -> stateMachine.pushEvent(StreamDown)
                is StreamUpdatePubSubEvent.StreamUpEvent -> stateMachine.pushEvent(StreamUp)
                is StreamUpdatePubSubEvent.StreamViewerCountChangedEvent -> {}
                is StreamUpdatePubSubEvent.StreamCommercialEvent -> {}
            }
            discoveryFeedOverlayPresenter.onStreamUpdateReceived(event)
        }
    }

    // Called on every emission of the player-and-view combination in bindStreamModel, so either a
    // new player or a new view rebuilds the bindings. view is null whenever the view Optional is
    // empty.
    private fun setupPlayerEventObservers(player: TwitchPlayer, feedItem: FeedItem.ContentItem, view: FeedContentItemViewDelegate?) {
        // The previous player's subscriptions are disposed before the new ones replace them.
        StreamDisposablesDisposer(view, this).invoke()
        PlayerBindingHandler(view, this, feedItem).invoke(player)
    }

    // Hides the overlay after HIDE_METADATA_TIME seconds (2). Calling it again while a timer is
    // pending assigns a new timer to the same slot.
    private fun startOverlayHideTimer() {
        hideMetadataTimerDisposable = Completable.timer(HIDE_METADATA_TIME, TimeUnit.SECONDS).async().safeSubscribe {
            stateMachine.pushEvent(OverlayVisibilityEvent(false))
        }
    }

    // The hide timer starts on every toggle, so the overlay disappears 2 s after the last play or
    // pause tap.
    private fun togglePlayPause() {
        stateMachine.pushEvent(TogglePlayPause(adapterPosition))
        startOverlayHideTimer()
    }

    // Returns without reporting until trackImpression has stored an impressionId. Conversions to
    // seconds truncate; for example, 12999 ms becomes 12. The clip offset is sent only for clips
    // with a recorded position, and secondsSinceLastWatch only in Breakpoints mode.
    private fun trackExitInteraction() {
        val impressionId = feedItem.impressionId ?: return
        val itemState = watchTimeManager.getItemState(feedItem)
        val clipOffset = if (feedItem is FeedItem.ContentItem.ClipItem && itemState.previousPlayerPositionMillis != null) {
            TimeUnit.MILLISECONDS.toSeconds(itemState.previousPlayerPositionMillis).toInt()
        } else {
            null
        }

        val muteDuration = TimeUnit.MILLISECONDS.toSeconds(itemState.cumulativeMuteTimeMillis).toInt()

        val secondsSinceLastWatch = if (itemState.watchFireState is WatchFireState.Breakpoints) {
            TimeUnit.MILLISECONDS.toSeconds(itemState.watchFireState.millisSinceLastWatchInteraction).toInt()
        } else {
            null
        }
        val totalSecondsWatched = TimeUnit.MILLISECONDS.toSeconds(itemState.cumulativeWatchTimeMillis).toInt()

        interactionsApi.trackWatch(feedItem, impressionId, clipOffset, DiscoveryFeedWatchReason.EXIT, muteDuration, secondsSinceLastWatch, totalSecondsWatched)

        // The stored player position is reset after the EXIT report, so the next watch starts
        // without this offset.
        watchTimeManager.resetPlayerPosition(feedItem)
    }

    // Stores the returned id on the item itself, and trackExitInteraction relies on it. Clips also
    // add their slug to the session's set of seen clips.
    private fun trackImpression() {
        val impressionId = interactionsApi.trackImpression(feedItem)
        feedItem.impressionId = impressionId

        val clipItem = feedItem as? FeedItem.ContentItem.ClipItem
        clipItem?.let { feedSessionInfoUpdater.addSeenClipId(it.clipModel.clipSlugId) }
    }

    private fun trackItemImpressionDisplay() {
        // The impression start carries whether the item already counts as complete when it is
        // shown.
        stateMachine.pushEvent(ItemImpressionStart(feedItem.trackingInfo, adapterPosition, isComplete()))
    }

    // Every end reported from here uses the AppClose reason, together with the completion flag at
    // that moment.
    private fun trackItemImpressionEnd() {
        stateMachine.pushEvent(
            ItemImpressionEnd(
                feedItem.trackingInfo,
                adapterPosition,
                DiscoveryFeedTracker.EndWithValues.AppClose,
                isComplete()
            )
        )
    }

    // While active, each distinct item id seen in a Loaded state reports an impression start.
    // switchMap starts a fresh distinctUntilChanged on every activation, so the same item can be
    // reported again after it becomes active again.
    private fun trackItemImpressions() {
        onActiveObserver()
            .switchMap { isActive ->
                if (isActive) {
                    stateObserver().ofType(State.Loaded::class.java)
                        .map { it.feedItem.itemId }
                        .distinctUntilChanged()
                } else {
                    Flowable.empty()
                }
            }
            .directSubscribe {
                trackItemImpressionDisplay()
            }
    }

    // Applies only to clips, because the type check runs when the presenter becomes active;
    // streams get an empty stream. Positions and durations are truncated from milliseconds to
    // seconds; for example, 65400 ms becomes 65. States not listed leave the progress bar
    // unchanged.
    private fun updateProgressBarOnPlayerState() {
        progressBarUpdateDisposable = onActiveObserver()
            .switchMap { isActive ->
                if (isActive && feedItem is FeedItem.ContentItem.ClipItem) {
                    return@switchMap this.getPlayerAndPlaybackObservable()
                }
                return@switchMap Flowable.empty()
            }
            .subscribe { (player, state) ->
                when (state) {
                    PlaybackState.PREPARING -> discoveryFeedProgressBarUpdater.updateProgressBar(DiscoveryFeedProgressBarUpdateEvent.Loading(feedItem))
                    PlaybackState.PLAYING -> {
                        val config = DiscoveryFeedProgressBarConfig(
                            TimeUnit.MILLISECONDS.toSeconds(player.currentPosition.toLong()).toInt(),
                            TimeUnit.MILLISECONDS.toSeconds(player.duration.toLong()).toInt()
                        )
                        discoveryFeedProgressBarUpdater.updateProgressBar(DiscoveryFeedProgressBarUpdateEvent.Playing(config, feedItem))
                    }
                    PlaybackState.PAUSED -> discoveryFeedProgressBarUpdater.updateProgressBar(DiscoveryFeedProgressBarUpdateEvent.Paused(feedItem))
                    PlaybackState.PLAYBACK_COMPLETE -> discoveryFeedProgressBarUpdater.updateProgressBar(DiscoveryFeedProgressBarUpdateEvent.Completed(feedItem))
                    else -> {}
                }
            }
    }

    // The 500 ms clock re-reads the player's current position, so while playing, each tick yields
    // a new Triple that passes distinctUntilChanged. The drawer stream starts with false so
    // combineLatest can emit before any drawer update arrives.
    private fun updateWatchTimingOnPlaybackChanges() {
        val params = getPlayerAndPlaybackObservable()
        val presenterActiveObserver = onActiveObserver().startWith(isActive())
        val finalPrimaryItemFlowable = videoTimeFlowable
        val followingDrawerOpenObservable = followingDrawerVisibilityProvider.dataObserver().startWith(false)

        playbackChangeDisposable = Flowable.combineLatest(
            params,
            presenterActiveObserver,
            finalPrimaryItemFlowable,
            followingDrawerOpenObservable,
            { playerAndIsPlaying, isActive, _, followingDrawerVisible ->
                Triple(
                    PlayerAndPresenterState(playerAndIsPlaying.second, playerAndIsPlaying.first.currentPosition.toLong(), isActive),
                    isActive,
                    followingDrawerVisible
                )
            }).distinctUntilChanged().subscribe { (state, finalPrimaryItemActive, followingDrawerOpen) ->
            when {
                // When not playing, the stored position is reset and no state event is pushed, so
                // the state machine only sees watch time from playing samples.
                state.playbackState != PlaybackState.PLAYING -> {
                    watchTimeManager.resetPlayerPosition(feedItem)
                    return@subscribe
                }
                // Only an active presenter adds watch time, which takes the drawer's visibility
                // into account; an inactive one only records the position. In both cases the
                // resulting item state is then pushed.
                state.presenterActive -> {
                    watchTimeManager.incrementWatchTime(feedItem, state.playerPositionMillis, followingDrawerOpen, finalPrimaryItemActive)
                }
                else -> {
                    watchTimeManager.setPlayerPosition(feedItem, state.playerPositionMillis)
                }
            }
            val itemState = watchTimeManager.getItemState(feedItem)
            stateMachine.pushEvent(WatchTimeStateChanged(itemState, state.presenterActive))
        }
    }

    // The fields are assigned first, because every subscription and push below reads them. The
    // paused thumbnail is allowed when autoplay is off. The PlayPause control is chosen only when
    // the pill is hidden and autoplay is off; every other case gets PlayPauseMute.
    fun bindStreamModel(feedItem: FeedItem.ContentItem, adapterPosition: Int) {
        this.feedItem = feedItem
        this.adapterPosition = adapterPosition
        stateMachine.pushEvent(
            FirstLoad(
                feedItem = feedItem,
                pausedContentThumbnailVisibility = !this.autoPlaySettingsProvider.shouldAutoplay(),
                isMuted = mdfPlayerPool.isFeedMuted(),
                playbackControlType = if (discoveryFeedExperiment.isControlPillHidden && !this.autoPlaySettingsProvider.shouldAutoplay()) {
                    PlaybackControlType.PlayPause
                } else {
                    PlaybackControlType.PlayPauseMute
                },
                maxWatchDurationReached = watchTimeManager.maxWatchDurationReached(feedItem, discoveryFeedExperiment)
            )
        )

        // Runs on each activation. It refreshes the autoplay setting, then either shows the
        // completed overlay, hides the progress bar and pauses the latest player, or activates the
        // item when the max watch duration is not yet reached.
        activeStateForCurrentItemDisposable = onActiveObserver()
            .filter { isActive -> isActive }
            .subscribe {
                stateMachine.pushEvent(SetShouldAutoplay(autoPlaySettingsProvider.shouldAutoplay()))

                if (watchTimeManager.maxWatchDurationReached(feedItem, discoveryFeedExperiment)) {
                    discoveryFeedOverlayPresenter.maxWatchDurationReached()
                    discoveryFeedProgressBarUpdater.updateProgressBar(DiscoveryFeedProgressBarUpdateEvent.Hidden)
                    mdfPlayerPool.pauseLatestPlayer()
                } else {
                    activateFeedItem(feedItem, adapterPosition, autoPlaySettingsProvider.shouldAutoplay())
                }
            }

        // Only Empty loading statuses pass, and each one marks the player status as Error.
        loadingErrorsForCurrentItemDisposable = mdfPlayerPool.loadingStatusForItemObservable(feedItem.itemId)
            .ofType(LoadingStatus.Empty::class.java)
            .subscribe {
                stateMachine.pushEvent(PlayerStatusUpdate(DiscoveryFeedTracker.EndStatusValues.Error))
            }

        val playerObservable: Flowable<Optional<TwitchPlayer>> = mdfPlayerPool.playerForItemObservable(feedItem.itemId)
        val viewObservable: Flowable<Optional<FeedContentItemViewDelegate>> = viewObserver()

        // Re-emits whenever either the player or the view changes. With a player, the bindings are
        // rebuilt and the player's current state is handled at once; with no player, the status
        // becomes Unknown.
        playerForCurrentItemDisposable = Flowable.combineLatest(
            playerObservable,
            viewObservable,
            { currentPlayer, currentView -> Pair(currentPlayer, currentView) }
        ).subscribe { (currentPlayer, currentView) ->
            val viewDelegate = currentView.get()
            currentPlayer.ifPresentOrElse({ player ->
                setupPlayerEventObservers(player, feedItem, viewDelegate)

                PlaybackStateHandler(this).invoke(player.state)
            }, {
                stateMachine.pushEvent(PlayerStatusUpdate(DiscoveryFeedTracker.EndStatusValues.Unknown))
            })
        }

        // A follow state is pushed only when a follow response exists; missing fields default to
        // not following and notifications off.
        feedItem.followModelResponse?.let { followModelResponse ->
            stateMachine.pushEvent(
                FollowStatusUpdated(
                    isFollowing = feedItem.followModelResponse?.isFollowing ?: false,
                    isNotificationsEnabled = feedItem.followModelResponse?.notificationsEnabled ?: false
                )
            )
        }
        // These three watchers each subscribe again on every bind. The nudge timer is set up only
        // for streams, and only when the experiment enables it.
        updateProgressBarOnPlayerState()
        updateWatchTimingOnPlaybackChanges()
        if (feedItem is FeedItem.ContentItem.StreamItem && discoveryFeedExperiment.isNudgeToEnterEnabled) {
            maybeStartNudgeToEnterTimer()
        }
        // The overlay gets the same item, position and current pool mute flag that FirstLoad used.
        discoveryFeedOverlayPresenter.setFeedItem(
            feedItem = feedItem,
            isUserFollowing = feedItem.followModelResponse?.isFollowing ?: false,
            adapterPosition = this.adapterPosition,
            isMuted = mdfPlayerPool.isFeedMuted()
        )

        setupStreamInfoAndBroadcastUpdatesForStreamItem()
    }

    // The isInitialized guard covers a presenter that becomes inactive before any bind. The
    // impression end is reported before the exit interaction, which also resets the stored player
    // position.
    override fun onInactive() {
        super.onInactive()
        if (::feedItem.isInitialized) {
            trackItemImpressionEnd()
            trackExitInteraction()
        }
    }

    fun setFeedbackType(feedbackType: UserFeedbackType) {
        discoveryFeedOverlayPresenter.setFeedbackType(feedbackType)
    }

    // The child presenters get their own sub-views. View events are handled until the view
    // detaches, and a mute tap starts the overlay hide timer before it toggles mute.
    override fun attach(viewDelegate: FeedContentItemViewDelegate) {
        super.attach(viewDelegate)

        discoveryFeedOverlayPresenter.attach(viewDelegate.overlayViewDelegate)
        discoveryFeedStoriesShelfGesturePresenter.attach(viewDelegate.storiesShelfGestureViewDelegate)
        observeStoriesShelfState(viewDelegate)
        viewDelegate.eventObserver().directSubscribe(DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is FeedContentItemViewDelegate.Event.ContainerClicked -> handleContainerClicked(event.isOverlayVisible)
                is FeedContentItemViewDelegate.Event.ToggleMute -> {
                    startOverlayHideTimer()
                    handleMuteButtonClicked()
                }
                is FeedContentItemViewDelegate.Event.TogglePlayPause -> togglePlayPause()
            }
        }
    }

    sealed class State : PresenterState, ViewDelegateState {
        data object Initial : State()

        /**
         * The live title, game and category default to the item's tracking info, and any field can
         * be replaced by copying the state.
         */
        data class Loaded(
            val feedItem: FeedItem.ContentItem,
            val isPlaying: Boolean = false,
            val followState: FeedContentItemViewDelegate.FollowState = FeedContentItemViewDelegate.FollowState.Pending,
            val playerStatus: DiscoveryFeedTracker.EndStatusValues = DiscoveryFeedTracker.EndStatusValues.Unknown,
            val isMuted: Boolean = false,
            val isLive: Boolean = feedItem.isLive,
            val liveStreamTitle: String = feedItem.trackingInfo.title,
            val liveGameName: String = feedItem.trackingInfo.category,
            val liveCategoryId: String = feedItem.trackingInfo.categoryId,
            val videoDimensions: VideoDimensions? = null,
            val playbackButtonType: PlaybackControlType,
            val maxWatchDurationReached: Boolean = false,
            val isActive: Boolean = false,
            private val canShowPausedContentThumbnail: Boolean = false,
            private val canShowOverlayControls: Boolean = false
        ) : State() {
            /**
             * Hidden once the max watch duration is reached, even when controls are allowed; for
             * example, canShowOverlayControls true with maxWatchDurationReached true gives false.
             */
            val isOverlayVisible: Boolean
                get() = canShowOverlayControls && !maxWatchDurationReached

            /**
             * Follows the same rule: reaching the max watch duration hides the paused thumbnail
             * whatever canShowPausedContentThumbnail says.
             */
            val isPausedContentThumbnailVisible: Boolean
                get() = canShowPausedContentThumbnail && !maxWatchDurationReached
        }
    }

    data class VideoDimensions(val width: Int, val height: Int) {
        /**
         * Only a strictly wider frame counts as horizontal; a square 1080 by 1080 frame maps to
         * Vertical.
         */
        fun toVideoOrientation(): VideoOrientation = if (width > height) VideoOrientation.Horizontal else VideoOrientation.Vertical
    }

    // Emitted by the state machine and handled in observeStateMachineActions. DisplayNudgeToEnter
    // here is the action sent back out, separate from the DisplayNudgeToEnter event the nudge
    // timer pushes in.
    interface Action : PresenterAction {
        data class UpdateFeedOverlayMuteState(val isMuted: Boolean) : Action
        data class TrackItemClick(val properties: ItemClickProperties) : Action
        data class TrackItemImpression(val properties: ItemImpressionProperties) : Action
        data class NavigateToLiveChannel(val feedItem: FeedItem.ContentItem) : Action
        data object SetOverlayCompleted : Action
        data class ShowCountdownTimer(
            val feedItem: FeedItem.ContentItem,
            val countdownDurationMillis: Long,
            val timeRemainingMillis: Long
        ) : Action

        data object DisplayNudgeToEnter : Action
        data object TogglePlayback : Action
        data object PausePlayback : Action
    }

    // Serves as the distinctUntilChanged key for the nudge and watch-timing streams. Data class
    // equality includes the position, so a moved player counts as a change.
    internal data class PlayerAndPresenterState(
        val playbackState: PlaybackState?,
        val playerPositionMillis: Long,
        val presenterActive: Boolean
    )

    companion object {
        /**
         * Delay and period for the video-time clock, in milliseconds; HIDE_METADATA_TIME is in
         * seconds.
         */
        private const val VIDEO_TIME_UPDATE_DELAY_MILLISECONDS = 0L
        private const val VIDEO_TIME_UPDATE_MILLISECONDS = 500L
        private const val HIDE_METADATA_TIME = 2L
    }
}
