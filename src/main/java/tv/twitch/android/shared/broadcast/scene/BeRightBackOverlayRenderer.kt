/*
 * Draws the be-right-back overlay, which shows the user's logo, onto an overlay Surface.
 * initialize renders the view state once with no surface. It then subscribes so that each
 * drawFrame call re-renders that state with the latest overlay Surface on the main thread. clear
 * disposes that subscription.
 */
package tv.twitch.android.shared.broadcast.scene

import android.content.ContextWrapper
import android.view.Surface

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.app.broadcast.quality.VideoResolution
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.ui.elements.util.ViewToCanvasDrawer
import tv.twitch.android.util.addTo
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.safeSubscribe

class BeRightBackOverlayRenderer @Inject constructor(
    private val accountManager: TwitchAccountManager,
    contextWrapper: ContextWrapper,
    @Named("overlaySurface") private val overlaySurfaceProvider: DataProvider<Surface>,
    viewToCanvasDrawer: ViewToCanvasDrawer,
) {
    private val brbViewDelegate: BeRightBackSceneOverlayViewDelegate =
        BeRightBackSceneOverlayViewDelegate(contextWrapper, viewToCanvasDrawer)
    private val overlaySurfaceProviderDisposable = CompositeDisposable()
    private val drawFrameRequestDispatcher = EventDispatcher<Unit>()

    fun initialize(resolution: VideoResolution) {
        // The view state is built once per initialize, so the logo and resolution stay fixed until
        // initialize runs again.
        val viewState = SceneOverlayViewState(
            logoUrl = accountManager.getUserModel().logoURL,
            resolution = resolution,
            nativeResolution = resolution.dimensions,
            surface = null
        )
        brbViewDelegate.render(viewState)

        // Draw requests made before the overlay provider has emitted a Surface are dropped by
        // withLatestFrom.
        drawFrameRequestDispatcher.eventObserver()
            .withLatestFrom(overlaySurfaceProvider.dataObserver()) { _, surface -> surface }
            .mainThread()
            .safeSubscribe {
                // copy keeps the logo and resolution and only fills in the current surface.
                brbViewDelegate.render(viewState.copy(surface = it))
            }.addTo(overlaySurfaceProviderDisposable)
    }

    fun clear() {
        overlaySurfaceProviderDisposable.clear()
    }

    fun drawFrame() {
        drawFrameRequestDispatcher.pushEvent(Unit)
    }
}
