/*
 * Renders the guest's preview tile from the presenter's State, switching between a
 * permissions-denied icon, an avatar on a coloured background for audio-only, and a live camera
 * view hosted in a container. The delegate inflates its own binding unless one is passed in, and
 * render is its only entry point. Each handled previewState sets the visibility of the icon, the
 * avatar and the camera container, so only one of them can show at a time. The camera view comes
 * from the state and is moved into the container once; later renders only update its layer paint.
 */
package tv.twitch.android.feature.gueststar.broadcast.preview

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.removeFromParentAndAddTo
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R
import tv.twitch.android.feature.gueststar.broadcast.preview.GuestStarPreviewPresenter.PreviewState
import tv.twitch.android.feature.gueststar.databinding.GuestPreviewLayoutBinding
import tv.twitch.android.shared.broadcast.ivs.sdk.stage.StageConnectionState

class GuestStarPreviewViewDelegate(
    context: Context,
    private val viewBinding: GuestPreviewLayoutBinding = GuestPreviewLayoutBinding.inflate(LayoutInflater.from(context))
) :
    RxViewDelegate<GuestStarPreviewPresenter.State, ViewDelegateEvent>(viewBinding.root) {

    /**
     * Saturation 0 turns every colour grey, so a layer drawn with this paint appears black and
     * white; it is built once and reused on every render.
     */
    private val blackAndWhitePaint: Paint = Paint().apply {
        colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
    }

    override fun render(state: GuestStarPreviewPresenter.State) {
        when (state.previewState) {
            PreviewState.PermissionsNotGranted -> {
                viewBinding.root.setBackgroundResource(R.color.background_alt2)
                viewBinding.permissionsDeniedIcon.visibility = View.VISIBLE
                viewBinding.userAvatar.visibility = View.GONE
                viewBinding.guestCameraPreviewContainer.visibility = View.GONE
            }
            PreviewState.AudioOnly -> {
                viewBinding.root.let { root ->
                    val color =
                        state.creatorColour ?: ContextCompat.getColor(
                            context,
                            tv.twitch.android.core.ui.kit.resources.R.color.twitch_purple
                        )
                    root.setBackgroundColor(color)
                }
                viewBinding.permissionsDeniedIcon.visibility = View.GONE
                viewBinding.userAvatar.visibility = View.VISIBLE
                viewBinding.userAvatar.setAvatarUrl(state.profilePictureUrl)
                viewBinding.guestCameraPreviewContainer.visibility = View.GONE
            }
            PreviewState.CameraPreview -> {
                viewBinding.permissionsDeniedIcon.visibility = View.GONE
                viewBinding.userAvatar.visibility = View.GONE
                // Shown only while the stage is Connected; any other connection state hides the
                // container even when a preview view exists.
                viewBinding.guestCameraPreviewContainer.visibility =
                    if (state.connectionState == StageConnectionState.Connected) View.VISIBLE else View.GONE
                // With a null previewView the container's visibility is still set but nothing is
                // attached or repainted.
                state.previewView?.let { previewView ->
                    previewView.apply {
                        // Passing null clears the layer paint, so turning showInBlackAndWhite off
                        // restores colour on the next render.
                        setLayerPaint(if (state.showInBlackAndWhite) blackAndWhitePaint else null)
                    }
                    // indexOfChild returns -1 only when the view is not yet a child, so repeated
                    // renders with the same view skip re-attaching it; a new view replaces any old
                    // child and is stretched to fill the container.
                    if (viewBinding.guestCameraPreviewContainer.indexOfChild(previewView) == -1) {
                        viewBinding.guestCameraPreviewContainer.removeAllViews()
                        previewView.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )
                        previewView.removeFromParentAndAddTo(viewBinding.guestCameraPreviewContainer)
                    }
                }
            }
            else -> {
            }
        }
    }
}
