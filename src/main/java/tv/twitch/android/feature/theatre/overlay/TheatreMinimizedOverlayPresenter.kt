/*
 * Shows and auto-hides the controls overlay on the minimized player. The player-mode stream
 * decides whether the overlay is Disabled or may show; while the player is minimized, every show
 * request produces a Visible state carrying play, pause or disabled status. Each Visible state
 * starts a three-second timer that pushes Hidden, and Hidden or Disabled states dispose the
 * pending timer. View clicks become either player media-control updates pushed to
 * overlayEventUpdater or dismiss and expand events read by callers through eventObserver.
 */
package tv.twitch.android.feature.theatre.overlay

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.player.hasPlayer
import tv.twitch.android.models.player.isMiniPlayerMode
import tv.twitch.android.shared.player.models.PlayerPresenterState
import tv.twitch.android.shared.player.playback.CompositeTheatrePlayerPresenterStateProvider
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent
import tv.twitch.android.util.safeSubscribe

class TheatreMinimizedOverlayPresenter @Inject constructor(
    private val playerModeProvider: PlayerModeProvider,
    private val overlayEventUpdater: DataUpdater<RxPlayerOverlayEvent>,
    private val compositePlayerPresenterStateProvider: CompositeTheatrePlayerPresenterStateProvider
) : RxPresenter<TheatreMinimizedOverlayPresenter.State, TheatreMinimizedOverlayViewDelegate>() {

    sealed class State : PresenterState, ViewDelegateState {
        data object Disabled : State()
        data object Hidden : State()
        /**
         * The playback status lets the view pick which media control to offer.
         */
        data class Visible(val playbackState: PlaybackState) : State()
    }

    enum class PlaybackState {
        PLAYING,
        PAUSED,
        /**
         * Covers both a minimized mode without a player and a player that is loading, errored,
         * finished, stopped or unloaded.
         */
        DISABLED
    }

    sealed class MinimizedOverlayEvents {
        data object DismissTheatre : MinimizedOverlayEvents()
        data object ExpandTheatre : MinimizedOverlayEvents()
    }

    /**
     * Each push resubscribes the inner stream in observeMinimizedPlayerModeUpdates, which yields a
     * fresh Visible state and, through it, a new hide timer.
     */
    private val showOverlayRequestDispatcher = EventDispatcher<Unit>()
    private val externalEventDispatcher = EventDispatcher<MinimizedOverlayEvents>()

    /**
     * Holds the running hide timer so a later Hidden or Disabled state can cancel it.
     */
    private var hideTimerDisposable: Disposable? by AutoDisposeProperty()

    init {
        renderViewOnStateChange()

        // Disposing on Disabled stops an earlier timer from pushing Hidden after the player has
        // left minimized mode, which would replace the Disabled state.
        directSubscribe(stateObserver()) { state ->
            if (state == State.Disabled || state == State.Hidden) {
                hideTimerDisposable?.dispose()
            } else if (state is State.Visible) {
                startHideTimer()
            }
        }

        observeMinimizedPlayerModeUpdates()
        observeViewEvents()
    }

    private fun observeMinimizedPlayerModeUpdates() {
        // distinctUntilChanged drops repeated flag pairs, so mode emissions that change neither
        // flag do not restart the inner streams or re-show the overlay.
        val minimizedModeHasPlayerFlow: Flowable<Pair<Boolean, Boolean>> =
            playerModeProvider.playerModeObserver()
                .map { playerMode -> playerMode.isMiniPlayerMode() to playerMode.hasPlayer() }
                .distinctUntilChanged()

        val playbackStateFlow = minimizedModeHasPlayerFlow
            .switchMap { (isMinimizedMode, hasPlayer) ->
                if (isMinimizedMode) {
                    // startWith(Unit) shows the overlay as soon as minimized mode begins, without
                    // waiting for a request; switchMap drops the previous playback subscription on
                    // each new request.
                    showOverlayRequestDispatcher.eventObserver().startWith(Unit).switchMap {
                        if (hasPlayer) {
                            // Every playback change emits another Visible, so a change such as
                            // playing to paused also restarts the hide timer.
                            compositePlayerPresenterStateProvider
                                .dataObserver()
                                .map { playbackState -> State.Visible(playbackState.toPlaybackState()) }
                        } else {
                            Flowable.just(State.Visible(PlaybackState.DISABLED))
                        }
                    }
                } else {
                    // The outer switchMap cancels the request and playback subscriptions when the
                    // player leaves minimized mode, so show requests are ignored until it is
                    // minimized again.
                    Flowable.just(State.Disabled)
                }
            }

        directSubscribe(playbackStateFlow) {
            pushState(it)
        }
    }

    private fun observeViewEvents() {
        directSubscribe(viewEventObserver()) {
            when (it) {
                TheatreMinimizedOverlayViewDelegate.ViewEvent.OverlayClicked -> {
                    showOverlayRequestDispatcher.pushEvent(Unit)
                }
                TheatreMinimizedOverlayViewDelegate.ViewEvent.DismissClicked -> {
                    externalEventDispatcher.pushEvent(MinimizedOverlayEvents.DismissTheatre)
                }
                TheatreMinimizedOverlayViewDelegate.ViewEvent.ExpandClicked -> {
                    externalEventDispatcher.pushEvent(MinimizedOverlayEvents.ExpandTheatre)
                }
                TheatreMinimizedOverlayViewDelegate.ViewEvent.PauseClicked -> {
                    overlayEventUpdater.pushUpdate(
                        RxPlayerOverlayEvent.MediaControls.PauseClicked(RxPlayerOverlayEvent.Source.NATIVE_PIP)
                    )

                    // Request the overlay again after the tap
                    showOverlayRequestDispatcher.pushEvent(Unit)
                }
                TheatreMinimizedOverlayViewDelegate.ViewEvent.PlayClicked -> {
                    overlayEventUpdater.pushUpdate(
                        RxPlayerOverlayEvent.MediaControls.PlayClicked(RxPlayerOverlayEvent.Source.NATIVE_PIP)
                    )

                    // Request the overlay again after the tap
                    showOverlayRequestDispatcher.pushEvent(Unit)
                }
            }
        }
    }

    private fun startHideTimer() {
        // For example, a Visible state at time 0 schedules Hidden at 3 seconds on the main thread.
        hideTimerDisposable = Completable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .safeSubscribe { pushState(State.Hidden) }
    }

    /**
     * FirstPlay counts as playing, so the pause control is offered from the first frame.
     */
    private fun PlayerPresenterState.toPlaybackState() = when (this) {
        PlayerPresenterState.FirstPlay, PlayerPresenterState.Playing -> PlaybackState.PLAYING
        PlayerPresenterState.Paused -> PlaybackState.PAUSED
        PlayerPresenterState.Loading,
        is PlayerPresenterState.Error,
        is PlayerPresenterState.Finished,
        PlayerPresenterState.Stopped,
        PlayerPresenterState.Unloaded -> PlaybackState.DISABLED
    }

    /**
     * Emits DismissTheatre or ExpandTheatre only in response to the matching view clicks.
     */
    fun eventObserver() = externalEventDispatcher.eventObserver()
    /**
     * Works like an overlay tap and only has an effect while the player is minimized, because the
     * request stream is subscribed only then.
     */
    fun showOverlay() = showOverlayRequestDispatcher.pushEvent(Unit)

    companion object
}
