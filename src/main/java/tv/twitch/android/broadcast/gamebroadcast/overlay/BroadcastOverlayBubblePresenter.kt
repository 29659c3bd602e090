/*
 * Drives the floating bubble shown during a game broadcast by funnelling three inputs into one
 * StateUpdater: streaming state from GameBroadcastStateConsumer, overlay expansion from a
 * DataProvider, and the public calls below. Each pushed UpdateEvent first updates the
 * BubbleViewModel through BroadcastOverlayBubbleStateUpdater. updatePresenterState then picks
 * which of four broadcast states wraps that model. Whenever a view and a state are both present,
 * the state is converted to a view state on the main thread and rendered. A viewer-count
 * sub-presenter follows this presenter's lifecycle and draws into a child view delegate.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay

import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.messages.StreamControlsAlert
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastState
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastStateConsumer
import tv.twitch.android.broadcast.gamebroadcast.observables.StreamingState
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.shared.broadcast.viewercount.BroadcastViewerCountPresenter
import tv.twitch.android.util.mainThread

class BroadcastOverlayBubblePresenter @Inject constructor(
    private val bubbleStateUpdater: BroadcastOverlayBubbleStateUpdater,
    private val broadcastViewerCountPresenter: BroadcastViewerCountPresenter,
    broadcastOverlayStateProvider: DataProvider<BroadcastOverlayState>,
    broadcastStateConsumer: GameBroadcastStateConsumer,
) : RxPresenter<BroadcastOverlayBubblePresenter.State, BroadcastOverlayBubbleViewDelegate>() {
    /**
     * Starts as NotBroadcasting with every flag false and no alert badge resource; every later
     * state comes from updatePresenterState.
     */
    private val stateUpdater = object :
        StateUpdater<State, UpdateEvent>(
            State.NotBroadcasting(BubbleViewModel(false, false, false, null, false, false, false))
        ) {
        override fun processStateUpdate(
            currentState: State,
            updateEvent: UpdateEvent
        ): State {
            return updatePresenterState(currentState, updateEvent)
        }
    }

    init {
        // Lifecycle events reaching this presenter are forwarded to the viewer-count presenter as
        // well.
        registerSubPresenterForLifecycleEvents(broadcastViewerCountPresenter)
        directSubscribe(broadcastStateConsumer.stateObserver()) { data ->
            onGameBroadcastStateChanged(data)
        }
        registerStateUpdater(stateUpdater)
        // The observer yields the current view delegate and state as a pair; delivery is moved to
        // the main thread before rendering.
        directSubscribe(
            viewAndStateObserver()
                .mainThread()
        ) { (viewDelegate, state) ->
            onPresenterStateChanged(viewDelegate, state)
        }
        directSubscribe(broadcastOverlayStateProvider.dataObserver(),
            onNext = this::onBroadcastOverlayStateChanged)
    }

    override fun attach(viewDelegate: BroadcastOverlayBubbleViewDelegate) {
        super.attach(viewDelegate)
        // Runs after super.attach so the viewer-count presenter receives the bubble's nested
        // viewer-count delegate alongside the bubble itself.
        broadcastViewerCountPresenter.attach(viewDelegate.viewerCountViewDelegate)
    }

    private fun onBroadcastOverlayStateChanged(broadcastOverlayState: BroadcastOverlayState) {
        // Only the expanded flag of the overlay state is used; everything else in
        // BroadcastOverlayState is ignored here.
        stateUpdater.pushStateUpdate(
            UpdateEvent.StreamControlsExpandedStateChanged(broadcastOverlayState.isExpanded())
        )
    }

    private fun onGameBroadcastStateChanged(gameBroadcastState: GameBroadcastState) {
        // Non-failure streaming states forward their isStreaming and isStreamUnstable flags;
        // StreamStartFailed and StreamErrorOccurred both collapse into the single
        // BroadcastErrorOccurred event.
        val streamingStateUpdate = when (gameBroadcastState.streamingState) {
            is StreamingState.PreparingToStream,
            is StreamingState.ReadyToStream,
            is StreamingState.StreamStartRequested,
            is StreamingState.Streaming,
            is StreamingState.StreamingWithUnstableConnection,
            is StreamingState.StreamEnded,
            is StreamingState.StreamExited -> {
                UpdateEvent.BroadcastingStatusChanged(
                    gameBroadcastState.streamingState.isStreaming,
                    gameBroadcastState.streamingState.isStreamUnstable
                )
            }
            is StreamingState.StreamStartFailed,
            is StreamingState.StreamErrorOccurred -> UpdateEvent.BroadcastErrorOccurred
        }

        stateUpdater.pushStateUpdate(streamingStateUpdate)
    }

    private fun onPresenterStateChanged(viewDelegate: BroadcastOverlayBubbleViewDelegate, newState: State) {
        viewDelegate.render(bubbleStateUpdater.presenterStateToViewState(newState))
    }

    private fun updatePresenterState(currentState: State, stateUpdate: UpdateEvent): State {
        // The view model is always recomputed first, so every event reaches
        // BroadcastOverlayBubbleStateUpdater even when the state subtype ends up unchanged.
        val updatedViewModel = bubbleStateUpdater.updateBubbleViewModel(
            currentState.bubbleViewModel, stateUpdate
        )
        // Stay in the error state while the error is still being shown
        if (currentState.bubbleViewModel.isShowingError && updatedViewModel.isShowingError) {
            // This check runs before any event-specific branch. For example,
            // BroadcastingStatusChanged(true, false) arriving while the error is still shown
            // yields BroadcastEndedWithError with the new model rather than BroadcastStreaming.
            return State.BroadcastEndedWithError(updatedViewModel)
        }
        return when (stateUpdate) {
            is UpdateEvent.BroadcastingStatusChanged -> {
                // Instability is tested before streaming, so (isStreaming=true,
                // isStreamUnstable=true) gives BroadcastUnstable. (false, false) gives
                // NotBroadcasting.
                when {
                    stateUpdate.isStreamUnstable -> State.BroadcastUnstable(updatedViewModel)
                    stateUpdate.isStreaming -> State.BroadcastStreaming(updatedViewModel)
                    else -> State.NotBroadcasting(updatedViewModel)
                }
            }
            is UpdateEvent.BroadcastErrorOccurred -> {
                State.BroadcastEndedWithError(updatedViewModel)
            }
            is UpdateEvent.AlertOverridingCleared -> {
                // This branch is reached only when the updated model no longer shows the error,
                // because the early return above catches that case. An error state then drops to
                // NotBroadcasting, while any other state keeps its subtype.
                when (currentState) {
                    is State.BroadcastEndedWithError -> State.NotBroadcasting(updatedViewModel)
                    else -> currentState.copyBubbleViewModel(updatedViewModel)
                }
            }
            is UpdateEvent.StreamControlsExpandedStateChanged,
            is UpdateEvent.StreamControlsFeedbackFormVisibilityChanged,
            is UpdateEvent.StreamControlsOnboardingVisibilityChanged,
            is UpdateEvent.StreamControlsAlertReceived,
            UpdateEvent.StreamControlsAlertCleared,
            UpdateEvent.MicMuted -> currentState.copyBubbleViewModel(updatedViewModel)
        }
    }

    fun clearAlertOverriding() {
        // The public methods here only push events; all state changes and rendering happen through
        // stateUpdater, never directly.
        stateUpdater.pushStateUpdate(UpdateEvent.AlertOverridingCleared)
    }

    fun clearCurrentAlert() {
        stateUpdater.pushStateUpdate(UpdateEvent.StreamControlsAlertCleared)
    }

    fun feedbackFormStateChanged(isShowingFeedbackForm: Boolean) {
        stateUpdater.pushStateUpdate(
            UpdateEvent.StreamControlsFeedbackFormVisibilityChanged(isShowingFeedbackForm)
        )
    }

    fun hideStreamControlsOnboarding() {
        // Showing and hiding onboarding share one event type, and only its flag differs.
        stateUpdater.pushStateUpdate(UpdateEvent.StreamControlsOnboardingVisibilityChanged(false))
    }

    fun showMutedMicWarning() {
        stateUpdater.pushStateUpdate(UpdateEvent.MicMuted)
    }

    fun showStreamControlsOnboarding() {
        stateUpdater.pushStateUpdate(UpdateEvent.StreamControlsOnboardingVisibilityChanged(true))
    }

    fun updateCurrentAlert(alert: StreamControlsAlert) {
        stateUpdater.pushStateUpdate(UpdateEvent.StreamControlsAlertReceived(alert))
    }

    /**
     * The subtype records broadcast status, and the shared bubbleViewModel holds the UI flags;
     * BroadcastOverlayBubbleStateUpdater turns both into the view state.
     */
    sealed class State : PresenterState {
        abstract val bubbleViewModel: BubbleViewModel

        data class NotBroadcasting(override val bubbleViewModel: BubbleViewModel): State()
        data class BroadcastStreaming(override val bubbleViewModel: BubbleViewModel) : State()
        data class BroadcastUnstable(override val bubbleViewModel: BubbleViewModel) : State()
        data class BroadcastEndedWithError(override val bubbleViewModel: BubbleViewModel) : State()

        /**
         * Data-class copy exists only on each concrete subtype, so this dispatch swaps the model
         * while keeping the current subtype.
         */
        fun copyBubbleViewModel(bubbleViewModel: BubbleViewModel) : State {
            return when(this) {
                is NotBroadcasting -> this.copy(bubbleViewModel = bubbleViewModel)
                is BroadcastStreaming -> this.copy(bubbleViewModel = bubbleViewModel)
                is BroadcastUnstable -> this.copy(bubbleViewModel = bubbleViewModel)
                is BroadcastEndedWithError -> this.copy(bubbleViewModel = bubbleViewModel)
            }
        }
    }

    /**
     * Events carrying a payload are data classes, and payload-free ones are singletons matched by
     * identity in updatePresenterState.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        data class BroadcastingStatusChanged(val isStreaming: Boolean, val isStreamUnstable: Boolean) : UpdateEvent()
        data class StreamControlsOnboardingVisibilityChanged(val showStreamControlsOnboarding: Boolean) : UpdateEvent()
        object AlertOverridingCleared : UpdateEvent()
        object BroadcastErrorOccurred : UpdateEvent()
        data class StreamControlsAlertReceived(val alert: StreamControlsAlert) : UpdateEvent()
        object StreamControlsAlertCleared : UpdateEvent()
        data class StreamControlsExpandedStateChanged(val isExpanded: Boolean) : UpdateEvent()
        data class StreamControlsFeedbackFormVisibilityChanged(val isShowingFeedback: Boolean) : UpdateEvent()
        object MicMuted : UpdateEvent()
    }

    /**
     * alertBadgeResId is null in the initial state. isShowingError is the flag that keeps
     * updatePresenterState in BroadcastEndedWithError.
     */
    data class BubbleViewModel(
        val isOverlayExpanded: Boolean,
        val showStreamControlsOnboarding: Boolean,
        val hasUnreadChatMessages: Boolean,
        val alertBadgeResId: Int?,
        val isShowingError: Boolean,
        val isShowingMuted: Boolean,
        val isShowingFeedback: Boolean,
    )
}
