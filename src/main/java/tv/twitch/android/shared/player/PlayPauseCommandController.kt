/*
 * Keeps a state machine that records the latest requested play or pause and the kind of video ad
 * currently showing. Overlay button clicks and the internal play and pause methods each push an
 * event; the state updater stores the requested change and emits a ChangeStatus action stamped
 * with the ad state at that moment. Overlay clicks also emit a TrackStatusChange action, which the
 * action handler forwards to the overlay tracker. Ad state arrives from the ads provider and only
 * updates state without emitting anything. Players read the ChangeStatus actions through two
 * flowables, one of which drops requests made while a client ad is active.
 */
package tv.twitch.android.shared.player

import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.models.ads.VideoAdType
import tv.twitch.android.shared.ads.pub.TheatreAdsState
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.analytics.theatre.PlayerOverlayTracker
import tv.twitch.android.shared.theatre.data.pub.model.RxPlayerOverlayEvent

/**
 * Used to keep track of user/overlay input pertaining to play/pause state.
 *
 * Overlay play/pause clicks and internal play/pause requests update the [State.expectedPlayPauseChange] and are
 * advertised to players through [shouldPlayerPlay] and [shouldContentPlayerPlay].
 */
@FragmentScoped
class PlayPauseCommandController @Inject constructor(
    private val overlayEventProvider: DataProvider<RxPlayerOverlayEvent>,
    private val theatreAdsStateProvider: TheatreAdsStateProvider,
    private val playerOverlayTracker: PlayerOverlayTracker)
    : RxPresenter<PlayPauseCommandController.State, BaseViewDelegate>() {

    // The last requested play/pause change together with the current video ad state
    data class State(val expectedPlayPauseChange: PlayPauseChange, val videoAdState: VideoAdState) :
            PresenterState

    /**
     * Actions are the updater's outputs: TrackStatusChange is consumed by the action handler,
     * while ChangeStatus is only read through the observeActions streams.
     */
    sealed class Action : PresenterAction {

        data class ChangeStatus(
            // Describes whether the player should change its pause state
            val expectedPlayPauseChange: PlayPauseChange,
            val videoAdState: VideoAdState // If a client side ad is playing, content play/pause commands should not be acted on
        ) : Action()

        /**
         * Only overlay clicks produce this action, so internal play and pause requests are never
         * reported to the tracker.
         */
        data class TrackStatusChange(val expectedPlayPauseChange: PlayPauseChange,
                                     val source: RxPlayerOverlayEvent.Source) : Action()
    }

    sealed class Event : StateUpdateEvent {
        data class PauseClicked(val source: RxPlayerOverlayEvent.Source): Event()
        data class PlayClicked(val source: RxPlayerOverlayEvent.Source): Event()

        data class OnVideoAdActive(val videoAdType: VideoAdType) : Event()
        object OnVideoAdInactive : Event()
        object InternalPlayEvent : Event()
        object InternalPauseEvent : Event()
    }

    /**
     * Client and SureStream ads are kept apart because only a client ad blocks content commands in
     * shouldContentPlayerPlay.
     */
    enum class VideoAdState {
        Inactive,
        ClientAdActive,
        SureStreamAdActive
    }

    sealed class PlayPauseChange {
        object Play : PlayPauseChange()
        object Pause : PlayPauseChange()
    }

    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State(PlayPauseChange.Play, VideoAdState.Inactive),
        actionHandler = { action ->
            when (action) {
                is Action.TrackStatusChange -> {
                    when (action.expectedPlayPauseChange) {
                        PlayPauseChange.Play -> playerOverlayTracker.trackPlayButtonClicked(action.source)
                        PlayPauseChange.Pause -> playerOverlayTracker.trackPauseButtonClicked(action.source)
                    }
                }
                is Action.ChangeStatus -> {
                    // handled by the observers of shouldPlayerPlay and shouldContentPlayerPlay
                }
            }
        },
        stateUpdater = { state, event ->
            when (event) {
                is Event.PauseClicked -> {
                    val newPlayPauseChange = PlayPauseChange.Pause
                    // The requested change is stored whatever the ad state; the ad state is copied
                    // from the current state, so a pause clicked during a client ad yields
                    // ChangeStatus(Pause, ClientAdActive), which reaches shouldPlayerPlay but is
                    // filtered out of shouldContentPlayerPlay.
                    state.copy(expectedPlayPauseChange = newPlayPauseChange) +
                            Action.ChangeStatus(newPlayPauseChange, state.videoAdState) +
                            Action.TrackStatusChange(newPlayPauseChange, event.source)
                }
                is Event.PlayClicked -> {
                    val newPlayPauseChange = PlayPauseChange.Play
                    state.copy(expectedPlayPauseChange = newPlayPauseChange) +
                            Action.ChangeStatus(newPlayPauseChange, state.videoAdState) +
                            Action.TrackStatusChange(newPlayPauseChange, event.source)
                }
                is Event.OnVideoAdActive -> {
                    // The when is exhaustive over VideoAdType, so adding an ad type requires a
                    // branch here.
                    val newAdState = when (event.videoAdType) {
                        VideoAdType.SureStream -> VideoAdState.SureStreamAdActive
                        VideoAdType.Client -> VideoAdState.ClientAdActive
                    }
                    // Ad changes emit no action, so a request filtered out during a client ad is
                    // not replayed when the ad ends; the content player only hears about the next
                    // request.
                    state.copy(videoAdState = newAdState).noAction()
                }
                is Event.OnVideoAdInactive -> {
                    state.copy(videoAdState = VideoAdState.Inactive).noAction()
                }
                is Event.InternalPlayEvent -> {
                    val newPlayPauseChange = PlayPauseChange.Play
                    // Same update as a click, but without a tracking action.
                    state.copy(expectedPlayPauseChange = newPlayPauseChange) +
                            Action.ChangeStatus(newPlayPauseChange, state.videoAdState)
                }
                is Event.InternalPauseEvent -> {
                    val newPlayPauseChange = PlayPauseChange.Pause
                    state.copy(expectedPlayPauseChange = newPlayPauseChange) +
                            Action.ChangeStatus(newPlayPauseChange, state.videoAdState)
                }
            }
        })

    init {
        // The machine is registered before the two subscriptions below start pushing events into
        // it.
        registerStateMachine(stateMachine)
        observeOverlayEvents()
        observeVideoAdStatus()
    }

    private fun observeOverlayEvents() {
        // Only MediaControls events pass ofType, and the when acts on just the pause and play
        // subtypes; any other subtype falls through without pushing an event.
        overlayEventProvider.dataObserver().ofType(RxPlayerOverlayEvent.MediaControls::class.java).directSubscribe {
            when(it) {
                is RxPlayerOverlayEvent.MediaControls.PauseClicked -> stateMachine.pushEvent(Event.PauseClicked(it.source))
                is RxPlayerOverlayEvent.MediaControls.PlayClicked -> stateMachine.pushEvent(Event.PlayClicked(it.source))
            }
        }
    }

    private fun observeVideoAdStatus() {
        // Consecutive states are compared only by isVideoAdActive, so a new state with the same
        // flag as the previous one is dropped even if its ad type differs, and the stored ad state
        // keeps the earlier value.
        theatreAdsStateProvider.getDetailedAdState()
            .distinctUntilChanged { t1, t2 -> t1.isVideoAdActive == t2.isVideoAdActive }
            .directSubscribe {
                // Audio and display ads map to inactive, so content commands still pass while they
                // run.
                val event: Event = when (it) {
                    is TheatreAdsState.AudioAdActive,
                    TheatreAdsState.DisplayAdActive,
                    TheatreAdsState.NoAdActive -> Event.OnVideoAdInactive
                    is TheatreAdsState.VideoAdActive -> Event.OnVideoAdActive(it.type)
                }
                stateMachine.pushEvent(event)
            }
    }

    /**
     * Programmatic pause: updates the expected change and emits ChangeStatus without tracking.
     */
    fun internalPause() {
        stateMachine.pushEvent(Event.InternalPauseEvent)
    }

    /**
     * Programmatic play, the counterpart of internalPause.
     */
    fun internalPlay() {
        stateMachine.pushEvent(Event.InternalPlayEvent)
    }

    /**
     * Only actions emitted after subscribing are seen; with a SureStream ad or no ad the request
     * passes, with a client ad it is dropped.
     */
    fun shouldContentPlayerPlay(): Flowable<PlayPauseChange> {
        return stateMachine
                .observeActions()
                .ofType(Action.ChangeStatus::class.java)
                // Do not allow the content player to play or pause if a client ad is playing
                .filter {
                    when (it.videoAdState) {
                        VideoAdState.Inactive, VideoAdState.SureStreamAdActive -> true
                        VideoAdState.ClientAdActive -> false
                    }
                }
                .map { it.expectedPlayPauseChange }
    }

    /**
     * Unfiltered: every ChangeStatus is delivered, including those emitted while a client ad is
     * active.
     */
    fun shouldPlayerPlay(): Flowable<PlayPauseChange> {
        return stateMachine
                .observeActions()
                .ofType(Action.ChangeStatus::class.java)
                .map { it.expectedPlayPauseChange }
    }
}
