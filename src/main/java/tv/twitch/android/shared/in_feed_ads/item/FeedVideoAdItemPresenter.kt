/*
 * Drives one video ad card in the discovery feed by turning the item's active and inactive signals
 * into state-machine events, which activate or pause the ad player, bind the overlay once, and
 * forward playback progress and learn-more clicks. bindAdItem starts two subscriptions; the second
 * combines the player provided for this item with the attached view. When both exist, it wires up
 * the player's playback view, sizing, a one-second progress timer and ad event reporting. Progress
 * and playback events flow into AdEventReporter, while clicks go through InFeedAdTracker and
 * BrowserRouter. The viewability and overlay sub-presenters are registered for lifecycle events at
 * construction.
 */
package tv.twitch.android.shared.in_feed_ads.item

import android.view.TextureView
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.player.BufferReason
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.shared.ads.models.InFeedAd
import tv.twitch.android.shared.ads.models.InFeedAdSlot
import tv.twitch.android.shared.ads.models.InFeedAdTrackingContext
import tv.twitch.android.shared.ads.models.sdk.errors.VASTError
import tv.twitch.android.shared.ads.tracking.AdEventReporter
import tv.twitch.android.shared.ads.tracking.VideoAdPixelTrackable
import tv.twitch.android.shared.ads.tracking.in_feed_ads.InFeedAdTracker
import tv.twitch.android.shared.discovery.feed.stories.shelf.DiscoveryFeedStoriesShelfGesturePresenter
import tv.twitch.android.shared.in_feed_ads.overlay.DiscoveryFeedVideoAdOverlayPresenter
import tv.twitch.android.shared.in_feed_ads.video.InFeedAdPlayerProvider
import tv.twitch.android.shared.in_feed_ads.video.viewability.InFeedVideoViewabilityPresenter
import tv.twitch.android.shared.in_feed_ads.video.viewability.InFeedVideoViewabilityViewDelegate
import tv.twitch.android.shared.player.PlayerDisplayType
import tv.twitch.android.shared.player.core.TexturePlaybackView
import tv.twitch.android.shared.player.core.TwitchPlayer
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate
import tv.twitch.android.shared.viewer.pub.DiscoveryFeedInteractionsApi
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.util.NullableUtils

/**
 * A feed format item presenter for rendering a [InFeedAd.VideoAd] onto a [FeedVideoAdItemViewDelegate].
 */
class FeedVideoAdItemPresenter @AssistedInject constructor(
    private val fragmentActivity: FragmentActivity,
    private val inFeedAdPlayerProvider: InFeedAdPlayerProvider,
    private val interactionsApi: DiscoveryFeedInteractionsApi,
    private val discoveryFeedStoriesShelfGesturePresenter: DiscoveryFeedStoriesShelfGesturePresenter,
    private val inFeedAdTracker: InFeedAdTracker,
    private val inFeedVideoViewabilityViewDelegateFactory: InFeedVideoViewabilityViewDelegate.Factory,
    @Assisted private val inFeedVideoViewabilityPresenter: InFeedVideoViewabilityPresenter,
    @Assisted private val adEventReporter: AdEventReporter,
    @Assisted private val inFeedAd: InFeedAd.VideoAd,
    private val overlayPresenter: DiscoveryFeedVideoAdOverlayPresenter,
    private val browserRouter: BrowserRouter
) : RxPresenter<FeedVideoAdItemPresenter.State, FeedVideoAdItemViewDelegate>(), FeedAdFormatItemPresenter {

    /**
     * Unbound lasts until the item first becomes active; Bound keeps the feed key and list
     * position of the latest activation.
     */
    sealed class State : PresenterState, ViewDelegateState {
        data object Unbound : State()
        data class Bound(val feedItem: FeedItem.DiscoveryFeedAdKey, val position: Int) : State()
    }

    /**
     * Inputs to the state machine come from three places: active and inactive signals from
     * bindAdItem, one-second progress ticks from observePlaybackTimer, and learn-more clicks from
     * the overlay.
     */
    sealed class Event : StateUpdateEvent {
        data class OnActiveAndBound(val feedItem: FeedItem.DiscoveryFeedAdKey, val position: Int) : Event()
        data object OnInactiveAndBound : Event()
        data class OnPlayerProgressUpdate(val playerProgressMillis: Long) : Event()
        data object LearnMoreClicked : Event()
    }

    /**
     * These are side effects that actionHandler runs for the actions stateUpdater returns with a
     * new state; they touch the player provider, reporter, overlay, tracker and browser.
     */
    sealed class Action : PresenterAction {
        data class ActivateFeedItem(val feedItem: FeedItem.DiscoveryFeedAdKey, val position: Int) : Action()
        data object PauseLatestPlayer : Action()
        data class UpdatePlayerProgress(val playProgressMillis: Long) : Action()
        data object BindOverlay : Action()
        data object OpenClickThroughLink : Action()
    }

    /**
     * stateUpdater maps a state and an event to a new state plus zero or more actions joined with
     * plus, while noAction keeps the state and runs nothing.
     */
    private val stateMachine: StateMachine<State, Event, Action> = StateMachine(
            initialState = State.Unbound,
            actionHandler = { action ->
                when (action) {
                    is Action.ActivateFeedItem -> activateFeedItem(action.feedItem, action.position, true)
                    is Action.PauseLatestPlayer -> {
                        // Pausing goes through the provider's latest player rather than one looked
                        // up by this item's id, and the pause is reported right after.
                        inFeedAdPlayerProvider.pauseLatestPlayer()
                        adEventReporter.reportPause()
                    }
                    is Action.UpdatePlayerProgress -> {
                        // Progress in milliseconds is kept as an Int, and the reporter gets whole
                        // seconds with truncation, so 2500 ms stores 2500 and reports 2.0.
                        adPlaybackPositionMilliseconds = action.playProgressMillis.toInt()
                        adEventReporter.updateSecondsPlayed(TimeUnit.MILLISECONDS.toSeconds(action.playProgressMillis).toFloat())
                    }
                    is Action.BindOverlay -> {
                        // The overlay is bound only by this action, which is emitted only on the
                        // Unbound to Bound transition, so later reactivations do not rebind it.
                        overlayPresenter.bindVideoAd(inFeedAd.ad, inFeedAd.ad.inFeedMetadata)
                    }
                    is Action.OpenClickThroughLink -> {
                        // The click is tracked as a filled mid-feed slot keyed by this ad's item
                        // id before the browser opens.
                        inFeedAdTracker.trackAdClick(
                            InFeedAdTrackingContext.AdFilled(
                                inFeedAd,
                                InFeedAdSlot.MidFeed(inFeedAd.itemId)
                            )
                        )
                        // The click-through URL is opened as a plain web link.
                        browserRouter.launchBrowserWithUrl(
                            activity = fragmentActivity,
                            urlString = inFeedAd.ad.linearClickThroughUrl
                        )
                    }
                }
            },
            stateUpdater = { state, event ->
                when (state) {
                    is State.Unbound -> {
                        // Before the first activation, inactive, progress and learn-more events
                        // are dropped, because the state stays Unbound with no action.
                        when (event) {
                            is Event.OnActiveAndBound -> {
                                // The first activation both activates the player for this item and
                                // binds the overlay, in that order.
                                State.Bound(event.feedItem, event.position) +
                                        Action.ActivateFeedItem(event.feedItem, event.position) +
                                        Action.BindOverlay
                            }
                            else -> state.noAction()
                        }
                    }
                    is State.Bound -> {
                        when (event) {
                            is Event.OnActiveAndBound -> {
                                // Reactivation refreshes the stored key and position and activates
                                // the player again, without binding the overlay a second time.
                                State.Bound(event.feedItem, event.position) +
                                        Action.ActivateFeedItem(event.feedItem, event.position)
                            }
                            is Event.OnInactiveAndBound -> {
                                // Going inactive keeps the Bound state and only pauses.
                                state + Action.PauseLatestPlayer
                            }
                            is Event.OnPlayerProgressUpdate -> state + Action.UpdatePlayerProgress(event.playerProgressMillis)
                            is Event.LearnMoreClicked -> state + Action.OpenClickThroughLink
                        }
                    }
                }
            }
    )

    /**
     * Sub-presenters are registered at construction so they follow this presenter's lifecycle, and
     * the learn-more stream is subscribed once here rather than on every bind.
     */
    init {
        registerSubPresentersForLifecycleEvents(inFeedVideoViewabilityPresenter, overlayPresenter)
        registerStateMachine(stateMachine)
        observeLearnMoreClickEvents()
    }

    /**
     * Sets the ad as the reporter's pixel source, then starts two subscriptions: one turns active
     * and inactive signals into events, the other reacts to the player and view pair for this
     * item.
     */
    override fun bindAdItem(feedItem: FeedItem.DiscoveryFeedAdKey, position: Int) {
        val playerVideoAdTrackable = VideoAdPixelTrackable(inFeedAd.ad)
        adEventReporter.setPixelTrackableSource(playerVideoAdTrackable, 0)
        // Every emission pushes an event, and true becomes OnActiveAndBound carrying the feed key
        // and position given to this call.
        activeStateForCurrentItemDisposable = onActiveObserver().subscribe { isActive ->
            if (isActive) {
                stateMachine.pushEvent(Event.OnActiveAndBound(feedItem, position))
            } else {
                stateMachine.pushEvent(Event.OnInactiveAndBound)
            }
        }

        // combineLatest emits once both sources have emitted and again whenever either changes, so
        // the branches below run again for each new player or view.
        playerForCurrentItemDisposable = Flowable.combineLatest(
                inFeedAdPlayerProvider.playerForItemObservable(feedItem.itemId),
                viewObserver(),
                { player, view -> player to view }
        ).subscribe { (player, view) ->
            player.ifPresentOrElse(
                    { twitchPlayer ->
                        view.get()?.let { viewDelegate ->
                            inFeedVideoViewabilityPresenter.attach(inFeedVideoViewabilityViewDelegateFactory.create(viewDelegate.playerViewDelegate))

                            // Always force-crop to fill.
                            viewDelegate.playerViewDelegate.playerDisplayType = PlayerDisplayType.ForceCrop
                            // An existing playback view is reused; otherwise a TextureView-backed
                            // one is created and stored on the player view delegate, so later
                            // emissions pick it up.
                            val playbackView = viewDelegate.playerViewDelegate.playbackView ?: run {
                                val textureView = TextureView(viewDelegate.context)
                                val playbackView = TexturePlaybackView(textureView)
                                viewDelegate.playerViewDelegate.playbackView = playbackView
                                playbackView
                            }
                            twitchPlayer.attachPlaybackView(playbackView)

                            // VideoDimensions is built from the selected media file only through
                            // ifNotNull on both its width and height, and the result goes to the
                            // view's orientation constraints.
                            val videoDimensions = NullableUtils.ifNotNull(
                                inFeedAd.selectedMediaFile.width,
                                inFeedAd.selectedMediaFile.height
                            ) { width, height -> VideoDimensions(width, height) }
                            viewDelegate.setupConstraintsForOrientation(videoDimensions)

                            // Size changes reported by the player resize the player view's aspect
                            // ratio to the new width and height.
                            playerVideoSizeChangedDisposable = twitchPlayer.playerEventObserver()
                                    .ofType(PlayerEvent.VideoSizeChanged::class.java)
                                    .subscribe { sizeChanged ->
                                        viewDelegate.playerViewDelegate.updatePlayerAspectRatio(
                                            sizeChanged.width,
                                            sizeChanged.height
                                        )
                                    }

                            // The progress timer and the ad reporting subscriptions are created
                            // anew on each emission that has both a player and a view, and their
                            // handles are kept in these fields.
                            playbackTimerDisposable = observePlaybackTimer(twitchPlayer)
                            adEventsDisposable =
                                    reportAdEventsOnPlaybackProgress(twitchPlayer, viewDelegate.playerViewDelegate)
                        } ?: run {
                            // With a player but no view, the player lets go of its playback view
                            // and the timer, size and reporting subscriptions are disposed.
                            twitchPlayer.detachPlaybackView()
                            playbackTimerDisposable?.dispose()
                            playerVideoSizeChangedDisposable?.dispose()
                            adEventsDisposable?.dispose()
                        }
                    },
                    {
                        // With no player for this item, the per-player subscriptions are dropped,
                        // whether or not a view is attached.
                        playbackTimerDisposable?.dispose()
                        playerPlayPauseEventDisposable?.dispose()
                        explicitSignalsDialogDisposable?.dispose()
                        playerVideoSizeChangedDisposable?.dispose()
                        adEventsDisposable?.dispose()
                    }
            )
        }
    }

    /**
     * super.attach runs first, then the view's child delegates go to the gesture and overlay
     * presenters.
     */
    override fun attach(viewDelegate: FeedVideoAdItemViewDelegate) {
        super.attach(viewDelegate)
        discoveryFeedStoriesShelfGesturePresenter.attach(viewDelegate.storiesShelfGestureViewDelegate)
        overlayPresenter.attach(viewDelegate.overlayViewDelegate)
    }

    /**
     * Activation asks the provider to activate this item's player and records an impression; the
     * state machine always passes true for isSessionChange.
     */
    private fun activateFeedItem(feedItem: FeedItem.DiscoveryFeedAdKey, position: Int, isSessionChange: Boolean) {
        inFeedAdPlayerProvider.activatePlayerForItem(feedItem.itemId, isSessionChange)
        interactionsApi.trackImpression(feedItem)
    }

    private fun observeLearnMoreClickEvents() {
        // directSubscribe ties the learn-more stream to this presenter, and each click becomes a
        // LearnMoreClicked event that is acted on only while Bound.
        directSubscribe(overlayPresenter.observeLearnMoreClickEvents()) { stateMachine.pushEvent(Event.LearnMoreClicked) }
    }

    /**
     * Subscription handles are held through AutoDisposeProperty delegates; the bind code assigns
     * them and disposes them when the player or view goes away.
     */
    private var activeStateForCurrentItemDisposable: Disposable? by AutoDisposeProperty()
    private var playerForCurrentItemDisposable: Disposable? by AutoDisposeProperty()
    private var playerPlayPauseEventDisposable: Disposable? by AutoDisposeProperty()
    private var playerVideoSizeChangedDisposable: Disposable? by AutoDisposeProperty()
    private var explicitSignalsDialogDisposable: Disposable? by AutoDisposeProperty()
    private var playbackTimerDisposable: Disposable? by AutoDisposeProperty()
    private var adEventsDisposable: Disposable? by AutoDisposeProperty()

    /**
     * Holds the last playback position in milliseconds, written by UpdatePlayerProgress.
     */
    private var adPlaybackPositionMilliseconds = 0

    /**
     * A timer that fires every 1 second that the player is playing content.
     */
    private fun observePlaybackTimer(player: TwitchPlayer): Disposable {
        // switchMap cancels the previous inner stream on every playback-state change, so ticks run
        // only during a PLAYING span, and each tick pushes the player's current position rather
        // than a tick count.
        return player.playbackStateObserver().switchMap { state ->
            return@switchMap when (state) {
                // Every non-playing state maps to a stream that emits nothing, which stops ticks
                // until the next PLAYING state.
                TwitchPlayer.PlaybackState.PAUSED,
                TwitchPlayer.PlaybackState.PREPARING,
                TwitchPlayer.PlaybackState.IDLE,
                TwitchPlayer.PlaybackState.ERROR,
                TwitchPlayer.PlaybackState.PLAYBACK_COMPLETE,
                TwitchPlayer.PlaybackState.STOPPED -> Flowable.never<Long>()
                TwitchPlayer.PlaybackState.PLAYING -> {
                    val millis = 1L
                    // interval emits its first tick after one second and then every second, so 3.5
                    // seconds of play before a pause gives three ticks, and resuming starts the
                    // count from zero.
                    Flowable.interval(millis, TimeUnit.SECONDS)
                }
            }
        }.subscribe { stateMachine.pushEvent(Event.OnPlayerProgressUpdate(player.currentPosition.toLong())) }
    }

    /**
     * Both reporting subscriptions are held in one CompositeDisposable, so disposing the returned
     * handle ends both.
     */
    private fun reportAdEventsOnPlaybackProgress(
        player: TwitchPlayer,
        playerViewDelegate: DefaultPlayerViewDelegate
    ): Disposable {
        return CompositeDisposable().apply {
            add(player.playbackStateObserver().subscribe { playbackState ->
                when (playbackState) {
                    // A player error is reported as an unplayable linear ad.
                    TwitchPlayer.PlaybackState.ERROR -> {
                        adEventReporter.reportError(
                            VASTError.LINEAR_AD_UNPLAYABLE
                        )
                    }
                    // Completion is reported before the player is stopped.
                    TwitchPlayer.PlaybackState.PLAYBACK_COMPLETE -> {
                        adEventReporter.reportComplete()
                        player.stop()
                    }
                    else -> Unit
                }
            })

            // Player events drive aspect-ratio updates as well as start and buffering reports.
            add(player.playerEventObserver().subscribe { event ->
                when (event) {
                    is PlayerEvent.VideoSizeChanged -> {
                        playerViewDelegate.updatePlayerAspectRatio(
                            event.width,
                            event.height
                        )
                    }

                    is PlayerEvent.FirstPlay -> {
                        // FirstPlay is the only event reported as the ad's start.
                        adEventReporter.reportStart()
                    }

                    is PlayerEvent.Buffering.Ended -> {
                        // Buffering end is reported only when the reason is BUFFER_EMPTY; other
                        // reasons leave the reporter untouched.
                        if (event.reason == BufferReason.BUFFER_EMPTY) {
                            adEventReporter.reportBufferingEnd()
                        }
                    }
                    is PlayerEvent.Buffering.Started -> {
                        // Buffering start follows the same BUFFER_EMPTY rule, so start and end
                        // reports cover the same buffering cases.
                        if (event.reason == BufferReason.BUFFER_EMPTY) {
                            adEventReporter.reportBufferingStart()
                        }
                    }
                    else -> Unit
                }
            })
        }
    }

    /**
     * Callers pass the viewability presenter, the ad and its reporter, and the remaining
     * constructor arguments come from injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            viewabilityPresenter: InFeedVideoViewabilityPresenter,
            videoAd: InFeedAd.VideoAd,
            adEventReporter: AdEventReporter
        ): FeedVideoAdItemPresenter
    }

    /**
     * Internal value-object for storing the dimensions of an ad.
     */
    data class VideoDimensions(val width: Int, val height: Int)
}
