/*
 * Builds the chatting-scene overlay delegate from the injected context wrapper and view-to-canvas
 * drawer. It is typed as a generic SceneOverlayViewState delegate, so it can be used
 * interchangeably with the be-right-back overlay factory.
 */
package tv.twitch.android.broadcast.gamebroadcast.scene

import android.content.ContextWrapper
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.broadcast.scene.SceneOverlayViewState
import tv.twitch.android.shared.ui.elements.util.ViewToCanvasDrawer

class ChattingSceneOverlayViewFactory @Inject constructor(
    private val contextWrapper: ContextWrapper,
    private val viewToCanvasDrawer: ViewToCanvasDrawer
) : ViewDelegateFactory<RxViewDelegate<SceneOverlayViewState, ViewDelegateEvent>>() {

    /**
     * Each call creates a new delegate, and with it a newly inflated view binding.
     */
    override fun createViewDelegate() =
        ChattingSceneOverlayViewDelegate(contextWrapper, viewToCanvasDrawer)
}
