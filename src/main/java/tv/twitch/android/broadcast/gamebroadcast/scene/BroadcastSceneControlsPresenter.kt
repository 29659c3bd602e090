/*
 * Drives the broadcast scene picker by holding the current Scene as presenter state and sending
 * each user scene tap to the game broadcast updater and the overlay tracker. Whenever CHATTING
 * state is pushed, it also reports camera permission. The scene overlay presenter is registered as
 * a child, so it follows this presenter's lifecycle. The controls are inflated and seeded with
 * GAMING only when the scenes experiment flag is on; otherwise no initial state is pushed here.
 */
package tv.twitch.android.broadcast.gamebroadcast.scene

import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastUpdate
import tv.twitch.android.broadcast.gamebroadcast.observables.GameBroadcastUpdater
import tv.twitch.android.broadcast.tracker.BroadcastOverlayTracker
import tv.twitch.android.core.activities.permissions.PermissionHelper
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.provider.experiments.helpers.IvsBroadcastingExperiment
import tv.twitch.android.shared.broadcast.scene.Scene

class BroadcastSceneControlsPresenter @Inject constructor(
    private val gameBroadcastUpdater: GameBroadcastUpdater,
    private val overlayTracker: BroadcastOverlayTracker,
    private val ivsBroadcastingExperiment: IvsBroadcastingExperiment,
    sceneOverlayPresenter: SceneOverlayPresenter,
    sceneControlsViewFactory: BroadcastSceneControlsViewFactory,
    permissionChecker: PermissionHelper.ContextChecker
) : RxPresenter<BroadcastSceneControlsPresenter.State, BroadcastSceneControlsViewDelegate>() {

    init {
        renderViewOnStateChange()
        registerWithContainer(sceneControlsViewFactory)
        registerSubPresentersForLifecycleEvents(sceneOverlayPresenter)

        if (ivsBroadcastingExperiment.isGameBroadcastScenesEnabled) {
            sceneControlsViewFactory.inflate()

            pushState(State(Scene.GAMING))
        }

        // Permission is re-checked on every CHATTING state, since it may change between scene
        // switches; other scenes emit nothing.
        val cameraPermissionEvents = stateObserver()
            .filter { it.scene == Scene.CHATTING }
            .map { permissionChecker.hasPermissionsGranted(PermissionHelper.CAMERA_PERMISSION) }

        directSubscribe(cameraPermissionEvents) {
            gameBroadcastUpdater.pushUpdate(GameBroadcastUpdate.CameraPermissionChanged(it))
        }
    }

    override fun attach(viewDelegate: BroadcastSceneControlsViewDelegate) {
        super.attach(viewDelegate)

        // throttleLatest lets the first tap through at once, then at most one per second, keeping
        // the latest, so rapid toggling cannot flood updates or tracking.
        val viewEvents = viewDelegate.eventObserver()
            .throttleLatest(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

        directSubscribe(viewEvents) { onViewEventReceived(it) }
    }

    private fun onViewEventReceived(event: BroadcastSceneControlsViewDelegate.Event) {
        when (event) {
            is BroadcastSceneControlsViewDelegate.Event.SceneSelected -> {
                // Pushing CHATTING here is also what triggers the camera-permission update wired
                // up in init.
                pushState(State(event.scene))
                gameBroadcastUpdater.pushUpdate(GameBroadcastUpdate.BroadcastSceneChanged(event.scene))
                overlayTracker.trackSceneTap(event.scene)
            }
        }
    }

    data class State(val scene: Scene) : PresenterState, ViewDelegateState
}
