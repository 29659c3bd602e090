/*
 * Supplies the be-right-back scene overlay by passing the injected context wrapper and
 * view-to-canvas drawer to a new BeRightBackSceneOverlayViewDelegate. It is typed only as a
 * generic SceneOverlayViewState delegate, so callers can treat it like the other scene overlays.
 */
package tv.twitch.android.broadcast.gamebroadcast.scene

import android.content.ContextWrapper
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.broadcast.scene.BeRightBackSceneOverlayViewDelegate
import tv.twitch.android.shared.broadcast.scene.SceneOverlayViewState
import tv.twitch.android.shared.ui.elements.util.ViewToCanvasDrawer

class BeRightBackSceneOverlayViewFactory @Inject constructor(
    private val contextWrapper: ContextWrapper,
    private val viewToCanvasDrawer: ViewToCanvasDrawer
) : ViewDelegateFactory<RxViewDelegate<SceneOverlayViewState, ViewDelegateEvent>>() {
    /**
     * Each call constructs a fresh delegate.
     */
    override fun createViewDelegate() = BeRightBackSceneOverlayViewDelegate(contextWrapper, viewToCanvasDrawer)
}
