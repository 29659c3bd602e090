/*
 * Renders a be-right-back overlay view into a Surface. render always loads the logo, but rescales
 * and draws only once a resolution, native size and surface are all present. It first resizes the
 * padding, text and icon for the resolution, then paints the view into the middle of the surface
 * through ViewToCanvasDrawer.
 */
package tv.twitch.android.shared.broadcast.scene

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Surface
import tv.twitch.android.app.broadcast.quality.VideoResolution
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.broadcast.databinding.BeRightBackOverlayViewBinding
import tv.twitch.android.shared.ui.elements.util.ViewToCanvasDrawer
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.Size

class BeRightBackSceneOverlayViewDelegate(
    context: Context,
    private val viewToCanvasDrawer: ViewToCanvasDrawer,
    viewBinding: BeRightBackOverlayViewBinding = BeRightBackOverlayViewBinding.inflate(
        LayoutInflater.from(context),
        null,
        false
    )
) : RxViewDelegate<SceneOverlayViewState, ViewDelegateEvent>(viewBinding.getRoot()) {

    private val viewBinding = viewBinding

    private fun drawViewToCanvas(size: Size, surface: Surface) {
        // The target is the centered half-size region: for a 1280x720 size, left 320, top 180,
        // right 960, bottom 540.
        val rectangle = Rect(
            (size.width * 0.5f / 2).toInt(),
            (size.height * 0.5f / 2).toInt(),
            (size.width * 0.75f).toInt(),
            (size.height * 0.75f).toInt()
        )
        // Locks the whole surface; each lock must be matched by unlockCanvasAndPost below, or the
        // surface stays locked.
        val canvas = surface.lockCanvas(null)
        viewToCanvasDrawer.drawViewToCanvas(contentView, canvas!!, rectangle)
        surface.unlockCanvasAndPost(canvas)
    }

    private fun setUpOverlayForResolution(resolution: VideoResolution) {
        val scaleFactor = resolution.toScaleFactor()
        // All sizes scale from fixed pixel bases: at a scale factor of 1.5, padding becomes 36 px,
        // text 63 px and the icon 72 px square.
        val padding = (scaleFactor * 24.0f).toInt()
        viewBinding.getRoot().setPadding(padding, padding, padding, padding)
        viewBinding.beRightBackText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFactor * 42.0f)
        val dimension = (scaleFactor * 48.0f).toInt()
        val layoutParams = viewBinding.profileIcon.getLayoutParams()
        layoutParams.height = dimension
        layoutParams.width = dimension
        viewBinding.profileIcon.setLayoutParams(layoutParams)
    }

    public override fun render(state: SceneOverlayViewState) {
        viewBinding.profileIcon.setImageURL(state.logoUrl)
        NullableUtils.ifNotNull(state.resolution, state.nativeResolution, state.surface) { resolution, nativeResolution, surface ->
            setUpOverlayForResolution(resolution)
            // Runs after the resize so the drawn view carries the sizes set for this resolution.
            drawViewToCanvas(nativeResolution, surface)
        }
    }

    companion object
}
