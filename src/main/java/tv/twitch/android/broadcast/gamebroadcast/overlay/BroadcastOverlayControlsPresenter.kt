/*
 * Drives the overlay controls for a game broadcast by reading the broadcast event stream and the
 * broadcast state stream. Each state is reduced to a muted/camera State that is pushed and
 * rendered on every change, and the state also switches the embedded broadcast button between
 * disabled, ready, end and stopping modes. Clicks from the view and from the broadcast button are
 * paired with the latest broadcast state, then become tracking calls, updates sent through
 * GameBroadcastUpdater, or ViewEvents for outside listeners. All subscriptions are made in init,
 * and attach gives the button presenter its container before the base attach runs.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay

import android.content.Context
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.StreamControlsRouter
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastEvent
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastEventConsumer
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastState
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastStateConsumer
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastUpdate
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastUpdater
import tv.twitch.android.broadcast.gamebroadcast.observables.StreamingState
import tv.twitch.android.broadcast.gamebroadcast.overlay.BroadcastOverlayControlsViewDelegate.Event
import tv.twitch.android.broadcast.tracker.BroadcastOverlayTracker
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.broadcast.ivs.sdk.models.CommonBroadcastException
import tv.twitch.android.shared.broadcast.ivs.sdk.models.toCommonException
import tv.twitch.android.shared.broadcast.scene.Scene
import tv.twitch.android.shared.broadcast.ui.BroadcastButtonPresenter
import tv.twitch.android.util.mainThread

class BroadcastOverlayControlsPresenter @Inject constructor(
    private val broadcastButtonPresenter: BroadcastButtonPresenter,
    private val context: Context,
    gameBroadcastEventConsumer: GameBroadcastEventConsumer,
    private val gameBroadcastStateConsumer: GameBroadcastStateConsumer,
    private val gameBroadcastUpdater: GameBroadcastUpdater,
    private val overlayTracker: BroadcastOverlayTracker,
    private val streamControlsRouter: StreamControlsRouter
) : RxPresenter<BroadcastOverlayControlsPresenter.State, BroadcastOverlayControlsViewDelegate>() {

    /**
     * Rendered view state; isCameraActive is derived in onGameBroadcastStateChanged, not copied
     * from the broadcast state.
     */
    data class State(
        val isMuted: Boolean,
        val isCameraActive: Boolean
    ) : PresenterState, ViewDelegateState

    /**
     * Carries the chat and settings clicks to callers of observeViewEvents, outside this
     * presenter's own view.
     */
    private val viewEventDispatcher = EventDispatcher<ViewEvent>()

    sealed class ViewEvent {
        object ChatButtonClicked : ViewEvent()
        object SettingsButtonClicked : ViewEvent()
    }

    init {
        // Forwards this presenter's lifecycle events to the broadcast button presenter so it
        // follows the same lifecycle.
        registerSubPresenterForLifecycleEvents(broadcastButtonPresenter)
        renderViewOnStateChange()
        // Broadcast events are moved to the main thread before handling; the state stream is
        // subscribed as delivered.
        directSubscribe(gameBroadcastEventConsumer.eventObserver().mainThread(), onNext = ::onGameBroadcastEventReceived)
        directSubscribe(gameBroadcastStateConsumer.stateObserver(), onNext = ::onGameBroadcastStateChanged)
        observeAndHandleViewDelegateEvents()
        observeAndHandleBroadcastButtonClickEvents()
    }

    private fun observeAndHandleBroadcastButtonClickEvents() {
        // withLatestFrom drops any click that arrives before the state stream has emitted at least
        // once, so early taps are ignored.
        directSubscribe(
            broadcastButtonPresenter.observeButtonClickEvents()
                .withLatestFrom(gameBroadcastStateConsumer.stateObserver()) { _, state -> state },
            onNext = { onBroadcastButtonClickReceived(it.streamingState.isStreaming) }
        )
    }

    private fun observeAndHandleViewDelegateEvents() {
        // Unthrottled events pass at once, while throttled ones keep only the first per one-second
        // window. For example, three swap-camera taps within half a second yield one
        // SwapCameraRequested.
        directSubscribe(
            Flowable.merge(
                viewEventObserver().ofType(Event.Unthrottled::class.java),
                viewEventObserver()
                    .ofType(Event.Throttled::class.java)
                    .throttleFirst(1, TimeUnit.SECONDS)
            )
                .withLatestFrom(gameBroadcastStateConsumer.stateObserver()) { event, state -> event to state },
            onNext = { (event, state) -> onViewEventReceived(event, state) }
        )
    }

    private fun onBroadcastButtonClickReceived(isCurrentlyStreaming: Boolean) {
        overlayTracker.trackBroadcastButtonTapped(isCurrentlyStreaming)
        gameBroadcastUpdater.pushUpdate(GameBroadcastUpdate.GameBroadcastButtonClicked)
    }

    private fun onGameBroadcastEventReceived(event: GameBroadcastEvent) {
        // Only a permissions request is handled here, and it is answered by asking for the
        // broadcast to start.
        if (event is GameBroadcastEvent.GameBroadcastPermissionsRequested) {
            gameBroadcastUpdater.pushUpdate(GameBroadcastUpdate.GameBroadcastStartRequested)
        }
    }

    private fun onGameBroadcastStateChanged(gameBroadcastState: GameBroadcastState) {
        // The camera counts as active only in the CHATTING scene with permission explicitly true.
        // A null permission value counts as inactive.
        val isCameraActive =
            gameBroadcastState.currentScene.scene == Scene.CHATTING && gameBroadcastState.currentScene.isCameraPermissionEnabled == true

        // States not listed fall to else and leave the button as it was, but the State below is
        // still pushed.
        when (val streamingState = gameBroadcastState.streamingState) {
            is StreamingState.PreparingToStream, is StreamingState.StreamStartRequested -> broadcastButtonPresenter.onStartBroadcastDisabled()
            is StreamingState.StreamStartFailed -> {
                broadcastButtonPresenter.onStartBroadcastDisabled()
                // After an improper previous disconnect the button stays disabled and its UI
                // updates pause for 30 seconds.
                if (streamingState.errorCode?.toCommonException() == CommonBroadcastException.PreviousStreamDisconnectedImproperly) {
                    broadcastButtonPresenter.pauseButtonUiUpdates(BROADCAST_IMPROPER_EXIT_DISABLE_TIME_SECONDS)
                }
            }
            is StreamingState.ReadyToStream -> broadcastButtonPresenter.onReadyToBroadcast()
            is StreamingState.StreamingWithUnstableConnection, is StreamingState.Streaming -> broadcastButtonPresenter.onReadyToEndBroadcast()
            is StreamingState.StreamErrorOccurred,
            is StreamingState.StreamEnded,
            is StreamingState.StreamExited -> broadcastButtonPresenter.onBroadcastStopping()
            else -> {}
        }

        // Pushed for every state change; renderViewOnStateChange in init turns each push into a
        // view render.
        pushState(
            State(
                isMuted = gameBroadcastState.isMuted,
                isCameraActive = isCameraActive
            )
        )
    }

    private fun onViewEventReceived(event: Event, state: GameBroadcastState) {
        when (event) {
            is Event.Unthrottled.MicrophoneToggled -> {
                // Tracks the mute flag from the latest state, read before the toggle update is
                // pushed.
                overlayTracker.trackMuteToggled(state.isMuted)
                gameBroadcastUpdater.pushUpdate(GameBroadcastUpdate.MicrophoneToggled)
            }
            is Event.Unthrottled.ChatButtonClicked -> {
                overlayTracker.trackChatButtonTapped()
                viewEventDispatcher.pushEvent(ViewEvent.ChatButtonClicked)
            }
            is Event.Throttled.SwapCameraClicked -> {
                gameBroadcastUpdater.pushUpdate(GameBroadcastUpdate.SwapCameraRequested)
            }
            is Event.Unthrottled.SettingsButtonClicked -> viewEventDispatcher.pushEvent(ViewEvent.SettingsButtonClicked)
            else -> {}
        }
    }

    /**
     * Emits only ChatButtonClicked and SettingsButtonClicked, and only after the matching view
     * click has passed through onViewEventReceived.
     */
    fun observeViewEvents(): Flowable<ViewEvent> = viewEventDispatcher.eventObserver()

    override fun attach(viewDelegate: BroadcastOverlayControlsViewDelegate) {
        // The button presenter gets its container and is shown before the base attach binds this
        // view delegate.
        broadcastButtonPresenter.setViewDelegateContainer(viewDelegate.broadcastButtonContainer)
        broadcastButtonPresenter.show()
        super.attach(viewDelegate)
    }

    companion object {
        /**
         * Passed to pauseButtonUiUpdates, which is given a count in seconds.
         */
        private const val BROADCAST_IMPROPER_EXIT_DISABLE_TIME_SECONDS = 30L
    }
}
