/*
 * Renders the chatting-scene overlay straight onto a broadcast Surface. Once state holds a video
 * resolution, a native size and a surface, it sizes the webcam-off icon for that resolution and
 * then draws the content view into a rect inset from the surface edges.
 */
package tv.twitch.android.broadcast.gamebroadcast.scene

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.Surface
import tv.twitch.android.app.broadcast.quality.VideoResolution
import tv.twitch.android.broadcast.databinding.ChattingOverlayViewBinding
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.broadcast.scene.SceneOverlayViewState
import tv.twitch.android.shared.ui.elements.util.ViewToCanvasDrawer
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.Size

class ChattingSceneOverlayViewDelegate(
    context: Context,
    private val viewToCanvasDrawer: ViewToCanvasDrawer,
    private val viewBinding: ChattingOverlayViewBinding =
        ChattingOverlayViewBinding.inflate(LayoutInflater.from(context), null, false)
) : RxViewDelegate<SceneOverlayViewState, ViewDelegateEvent>(viewBinding.root) {

    companion object {
        /**
         * Total margin fraction, about 0.05, split evenly between opposite edges.
         */
        private const val WEBCAM_BORDER_MARGIN_PERCENTAGE = 1 - .95f
    }

    private fun drawViewToCanvas(size: Size, surface: Surface) {
        // Each edge sits half the margin in from its side; for a 1920x1080 native size, the rect
        // runs from about (48, 27) to (1872, 1053), truncated by toInt.
        val rect = Rect(
            (WEBCAM_BORDER_MARGIN_PERCENTAGE * size.width / 2).toInt(),
            (WEBCAM_BORDER_MARGIN_PERCENTAGE * size.height / 2).toInt(),
            ((1 + (1 - WEBCAM_BORDER_MARGIN_PERCENTAGE)) * size.width / 2).toInt(),
            ((1 + (1 - WEBCAM_BORDER_MARGIN_PERCENTAGE)) * size.height / 2).toInt()
        )

        // A null dirty rect locks the whole surface, and unlockCanvasAndPost must follow to
        // release it and post the frame.
        val canvas: Canvas = surface.lockCanvas(null)
        viewToCanvasDrawer.drawViewToCanvas(contentView, canvas, rect)
        surface.unlockCanvasAndPost(canvas)
    }

    private fun setUpOverlayForResolution(resolution: VideoResolution) {
        // The icon becomes a square of 128 px times the resolution's scale factor; for example, a
        // factor of 1.5 gives 192 px.
        val widthHeightPx = resolution.toScaleFactor() * 128
        val webcamOffIcon = viewBinding.webcamOffIcon
        webcamOffIcon.apply {
            layoutParams = layoutParams.apply {
                height = widthHeightPx.toInt()
                width = widthHeightPx.toInt()
            }
        }
    }

    override fun render(state: SceneOverlayViewState) {
        // If any of the three values is null, nothing is resized or drawn.
        NullableUtils.ifNotNull(state.resolution, state.nativeResolution, state.surface) { videoResolution, nativeResolution, surface ->
            setUpOverlayForResolution(videoResolution)
            drawViewToCanvas(nativeResolution, surface)
        }
    }
}
