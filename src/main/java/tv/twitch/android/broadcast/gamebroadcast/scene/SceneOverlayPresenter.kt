/*
 * Keeps the broadcast scene overlay's view state in step with three inputs: screen capture
 * parameters, the overlay surface, and scene changes taken from game broadcast events. Each input
 * is wrapped in an UpdateEvent and pushed into one StateMachine. processState folds the event into
 * a new SceneOverlayViewState and may emit an Action. processAction then switches which of the two
 * overlay view factories is inflated, detaching the other first.
 */
package tv.twitch.android.broadcast.gamebroadcast.scene

import android.view.Surface

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.app.broadcast.ScreenCaptureParams
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastEvent
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastEventConsumer
import tv.twitch.android.broadcast.gamebroadcast.observables.ScreenCaptureParamsConsumer
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.broadcast.scene.Scene
import tv.twitch.android.shared.broadcast.scene.SceneOverlayViewState

class SceneOverlayPresenter @Inject constructor(
    screenCaptureParamsConsumer: ScreenCaptureParamsConsumer,
    accountManager: TwitchAccountManager,
    gameBroadcastEventConsumer: GameBroadcastEventConsumer,
    private val beRightBackViewFactory: BeRightBackSceneOverlayViewFactory,
    private val chattingViewFactory: ChattingSceneOverlayViewFactory,
    @Named("overlaySurface") private val overlaySurfaceProvider: DataProvider<Surface>
) : RxPresenter<SceneOverlayViewState, RxViewDelegate<SceneOverlayViewState, ViewDelegateEvent>>() {
    /**
     * Reads the logo URL once, at construction. Resolution, native resolution and surface stay
     * null until the first capture params and surface emissions arrive.
     */
    private val stateMachine = StateMachine(
        initialState = SceneOverlayViewState(
            logoUrl = accountManager.getUserModel().logoURL,
            resolution = null,
            nativeResolution = null,
            surface = null
        ),
        actionHandler = ::processAction,
        stateUpdater = ::processState
    )

    init {
        registerStateMachine(stateMachine)
        registerViewFactory(beRightBackViewFactory)
        registerViewFactory(chattingViewFactory)
        renderViewOnStateChange()

        // Every capture-params emission also leads processState to request the be-right-back view,
        // as well as updating the resolutions.
        screenCaptureParamsConsumer.stateObserver()
            .directSubscribe { stateMachine.pushEvent(UpdateEvent.ScreenCaptureParamsUpdated(it)) }

        overlaySurfaceProvider.dataObserver()
            .directSubscribe { stateMachine.pushEvent(UpdateEvent.SurfaceUpdated(it)) }

        // Only scene-state-change events get through this filter; all other game broadcast events
        // are dropped here.
        gameBroadcastEventConsumer.eventObserver()
            .ofType(GameBroadcastEvent.GameBroadcastSceneStateChanged::class.java)
            .directSubscribe {
                stateMachine.pushEvent(UpdateEvent.SceneStateUpdated(it.sceneState))
            }
    }

    /**
     * Each branch detaches the opposite factory before inflating its own, so switching scenes
     * through these actions never leaves both overlay views attached.
     */
    private fun processAction(action: Action) {
        when (action) {
            Action.InflateBeRightBackView -> {
                chattingViewFactory.detach()
                beRightBackViewFactory.inflate()
            }
            Action.InflateJustChattingView -> {
                beRightBackViewFactory.detach()
                chattingViewFactory.inflate()
            }
        }
    }

    sealed class UpdateEvent : StateUpdateEvent {
        data class ScreenCaptureParamsUpdated(val screenCaptureParams: ScreenCaptureParams) : UpdateEvent()
        data class SurfaceUpdated(val surface: Surface) : UpdateEvent()
        data class SceneStateUpdated(val sceneState: SceneState) : UpdateEvent()
    }

    sealed class Action : PresenterAction {
        object InflateBeRightBackView : Action()
        object InflateJustChattingView : Action()
    }

    /**
     * Folds each event into the state and chooses the follow-up action. Capture params copy both
     * resolutions and always add InflateBeRightBackView. A surface update only stores the surface.
     * A scene change leaves the state unchanged and only picks an action. GAMING yields no action,
     * so the current overlay view is left as it is.
     */
    private fun processState(
        state: SceneOverlayViewState,
        event: UpdateEvent
    ): StateAndAction<SceneOverlayViewState, Action> = when (event) {
        is UpdateEvent.ScreenCaptureParamsUpdated -> state.copy(
            resolution = event.screenCaptureParams.streamQualityParams.resolution,
            nativeResolution = event.screenCaptureParams.streamQualityParams.nativeResolution
        ) + Action.InflateBeRightBackView
        is UpdateEvent.SurfaceUpdated -> state.copy(surface = event.surface).noAction()
        is UpdateEvent.SceneStateUpdated -> state + when (event.sceneState.scene) {
            Scene.GAMING -> null
            Scene.BRB -> Action.InflateBeRightBackView
            Scene.CHATTING -> {
                // A null permission counts the same as false. For example, CHATTING with
                // isCameraPermissionEnabled = null yields InflateJustChattingView, while true
                // yields no action and leaves the overlay to the camera path.
                if (event.sceneState.isCameraPermissionEnabled == true) null
                else Action.InflateJustChattingView
            }
        }
    }
}
