/*
 * Shows a play/pause button over the player while an ad is paused, but only in VIDEO_AND_CHAT
 * player mode. Player-mode changes and detailed ad state become events for a state machine. Each
 * new state re-renders the overlay view and is also mapped to a Paused or Hidden state for the
 * nested PlayPausePresenter. The overlay view is inflated when the presenter is built and detached
 * on destroy.
 */
package tv.twitch.android.shared.player.overlay.ad

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.player.overlay.stream.PlayPausePresenter
import tv.twitch.android.shared.player.overlay.stream.PlayPauseViewDelegate
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider

class AdPausedOverlayPresenter @Inject constructor(
    private val viewDelegateFactory: AdPausedOverlayViewDelegateFactory,
    private val playPausePresenter: PlayPausePresenter,
    private val playerModeProvider: PlayerModeProvider,
    private val theatreAdsStateProvider: TheatreAdsStateProvider
) : RxPresenter<AdPausedOverlayPresenter.State, AdPausedOverlayViewDelegate>() {

    data class State(val playerMode: PlayerMode, val isAdActiveAndPaused: Boolean?) :
        PresenterState,
        ViewDelegateState {

        /**
         * True only when the flag is exactly true, so a null flag counts as not paused:
         * (VIDEO_AND_CHAT, null) gives false, and (VIDEO_AND_CHAT, true) gives true.
         */
        fun shouldShowPausedButton() =
            playerMode == PlayerMode.VIDEO_AND_CHAT && isAdActiveAndPaused == true
    }

    sealed class Action : PresenterAction

    sealed class Event : StateUpdateEvent {
        data class UpdatePlayerMode(val playerMode: PlayerMode) : Event()
        data class UpdateAdStatus(val isAdActiveAndPaused: Boolean?) : Event()
        sealed class View : Event(), ViewDelegateEvent
    }

    /**
     * Starts from the provider's current mode with the flag set to false, so the button stays
     * hidden until an ad update arrives. Each event copies one field and produces no action.
     */
    private val stateMachine =
        StateMachine<State, Event, Action>(
            State(playerModeProvider.activePlayerMode, false),
            actionHandler = {},
            stateUpdater = { state, event ->
                when (event) {
                    is Event.UpdatePlayerMode -> state.copy(playerMode = event.playerMode).noAction()
                    is Event.UpdateAdStatus -> state.copy(isAdActiveAndPaused = event.isAdActiveAndPaused).noAction()
                }
            }
        )

    init {
        registerStateMachine(stateMachine)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()

        directSubscribe(viewEventObserver()) { stateMachine.pushEvent(it) }
        // Forwards this presenter's lifecycle events to the play/pause presenter.
        registerSubPresenterForLifecycleEvents(playPausePresenter)

        observePlayerModeAndAdUpdates()
        observeStateChangesToUpdatePlayPauseButton()

        // Inflates the overlay view as soon as the presenter is constructed.
        show()
    }

    private fun observePlayerModeAndAdUpdates() {
        directSubscribe(playerModeProvider.playerModeObserver()) {
            stateMachine.pushEvent(Event.UpdatePlayerMode(it))
        }

        directSubscribe(theatreAdsStateProvider.getDetailedAdState()) {
            // A null isAdPaused becomes false, so the state never gets a null flag from this
            // source.
            stateMachine.pushEvent(Event.UpdateAdStatus(it.isAdPaused == true))
        }
    }

    private fun observeStateChangesToUpdatePlayPauseButton() {
        // Runs on every state change. For example, leaving VIDEO_AND_CHAT mode during a paused ad
        // pushes Hidden, and returning to it pushes Paused again.
        directSubscribe(stateObserver()) { state ->
            playPausePresenter.pushState(
                if (state.shouldShowPausedButton()) {
                    PlayPausePresenter.State.Paused
                } else {
                    PlayPausePresenter.State.Hidden
                }
            )
        }
    }

    fun hide() {
        viewDelegateFactory.detach()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Detaches the overlay view after the base teardown has run.
        hide()
    }

    fun show() {
        viewDelegateFactory.inflate()
    }

    override fun attach(viewDelegate: AdPausedOverlayViewDelegate) {
        super.attach(viewDelegate)

        // Wraps this overlay's container so the play/pause presenter draws its button inside this
        // view.
        playPausePresenter.attach(PlayPauseViewDelegate(viewDelegate.adPausedOverlayContainer))
    }
}
