/*
 * Holds the stream preview overlay's mode (offline, hosting, loading or live) and its mute flag in
 * a state machine that starts muted and Offline. The public show methods, and taps on the attached
 * view's mute icon, become update events. processStateUpdates turns each event into a new State
 * and never emits an action. The rendered view follows the state, and mute taps only have an
 * effect while the overlay is Live or Hosting.
 */
package tv.twitch.android.shared.creator.stream.preview

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

class CreatorStreamPreviewOverlayPresenter @Inject constructor() :
    RxPresenter<CreatorStreamPreviewOverlayPresenter.State, CreatorStreamPreviewOverlayViewDelegate>() {

    enum class StreamPreviewOverlayState {
        Offline,
        Hosting,
        Loading,
        Live
    }

    data class State(
        val isMuted: Boolean,
        val overlayState: StreamPreviewOverlayState
    ) : PresenterState, ViewDelegateState

    sealed class UpdateEvent : StateUpdateEvent {
        data class LiveStatusUpdated(val isLive: Boolean) : UpdateEvent()
        object LoadingStateRequested : UpdateEvent()
        object HostModeRequested : UpdateEvent()
        object MuteButtonToggled : UpdateEvent()
    }

    /**
     * Every pushed event goes through processStateUpdates, starting from a muted, Offline state.
     */
    private val stateMachine = StateMachine(
        initialState = State(
            isMuted = true,
            overlayState = StreamPreviewOverlayState.Offline
        ),
        stateUpdater = ::processStateUpdates
    )

    init {
        // Both calls run at construction, before any view is attached and before any show method
        // can push an event.
        registerStateMachine(stateMachine)
        renderViewOnStateChange()
    }

    /**
     * Reducer with no side effects: each branch returns a copy, or the same state, paired with
     * noAction, so isMuted is carried over across every mode change.
     */
    internal fun processStateUpdates(state: State, event: UpdateEvent): StateAndAction<State, PresenterAction> {
        return when (event) {
            is UpdateEvent.LiveStatusUpdated -> {
                // LiveStatusUpdated(true) maps to Live and LiveStatusUpdated(false) maps to
                // Offline, so showLiveOverlay and showOfflineOverlay share one event type.
                if (event.isLive) {
                    state.copy(
                        overlayState = StreamPreviewOverlayState.Live
                    ).noAction()
                } else {
                    state.copy(
                        overlayState = StreamPreviewOverlayState.Offline
                    ).noAction()
                }
            }
            UpdateEvent.LoadingStateRequested -> {
                state.copy(
                    overlayState = StreamPreviewOverlayState.Loading
                ).noAction()
            }
            UpdateEvent.HostModeRequested -> {
                state.copy(
                    overlayState = StreamPreviewOverlayState.Hosting
                ).noAction()
            }
            UpdateEvent.MuteButtonToggled -> {
                // Example: with isMuted true, a tap in Live or Hosting flips it to false, while a
                // tap in Offline or Loading leaves it true.
                if (state.overlayState == StreamPreviewOverlayState.Live ||
                    state.overlayState == StreamPreviewOverlayState.Hosting
                ) {
                    state.copy(
                        isMuted = !state.isMuted
                    ).noAction()
                } else {
                    // Returns the unchanged state, so the mute flag survives until the overlay is
                    // Live or Hosting again.
                    state.noAction()
                }
            }
        }
    }

    fun showHostingOverlay() {
        stateMachine.pushEvent(UpdateEvent.HostModeRequested)
    }

    fun showLiveOverlay() {
        stateMachine.pushEvent(UpdateEvent.LiveStatusUpdated(true))
    }

    fun showLoadingOverlay() {
        stateMachine.pushEvent(UpdateEvent.LoadingStateRequested)
    }

    fun showOfflineOverlay() {
        stateMachine.pushEvent(UpdateEvent.LiveStatusUpdated(false))
    }

    override fun attach(viewDelegate: CreatorStreamPreviewOverlayViewDelegate) {
        super.attach(viewDelegate)

        // The subscription is tied to DisposeOn.VIEW_DETACHED, so each attach adds one that the
        // next detach ends.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                CreatorStreamPreviewOverlayViewDelegate.Event.MuteButtonTapped -> {
                    stateMachine.pushEvent(UpdateEvent.MuteButtonToggled)
                }
            }
        }
    }
}
