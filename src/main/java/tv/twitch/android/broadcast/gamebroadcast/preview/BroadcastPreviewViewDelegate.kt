/*
 * Renders the presenter's preview state into one layout. An Available state moves the supplied
 * TextureView into the container and hides every unavailable widget. An Unavailable state clears
 * the container and shows the icon plus either a message or a button, chosen by the reason. The
 * button is the only source of events: tapping it pushes CameraPermissionRequested, which the
 * presenter forwards to the router.
 */
package tv.twitch.android.broadcast.gamebroadcast.preview

import android.content.Context
import android.view.LayoutInflater
import android.view.TextureView
import android.widget.ImageView
import android.widget.TextView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.broadcast.databinding.BroadcastPreviewViewBinding
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewUnavailabilityReason

/**
 * By default the layout is inflated with no parent and attachToRoot false, so the root is created
 * unattached; a caller may pass its own binding instead.
 */
class BroadcastPreviewViewDelegate(
    context: Context,
    private val viewBinding: BroadcastPreviewViewBinding =
        BroadcastPreviewViewBinding.inflate(
            LayoutInflater.from(context),
            null,
            false,
        ),
) : RxViewDelegate<BroadcastPreviewPresenter.State, BroadcastPreviewViewDelegate.Event>(
    viewBinding.root,
) {
    sealed class Event : ViewDelegateEvent {
        object CameraPermissionRequested : Event()
    }

    private fun setUpPreviewAvailableUi(preview: TextureView) {
        viewBinding.previewUnavailableIcon.visibilityForBoolean(false)
        viewBinding.previewUnavailableMessage.visibilityForBoolean(false)
        viewBinding.previewUnavailableButton.visibilityForBoolean(false)

        // Clearing first keeps at most one preview in the container when Available is rendered
        // repeatedly, and Android's addView throws if the child still has a parent.
        viewBinding.previewContainer.removeAllViews()
        // Marked not opaque so transparent pixels in the preview blend with the views behind it.
        preview.isOpaque = false
        viewBinding.previewContainer.addView(preview)
    }

    private fun setUpPreviewUnavailableUi(reason: PreviewUnavailabilityReason) {
        viewBinding.previewUnavailableIcon.visibilityForBoolean(true)
        // In each branch exactly one of message or button is visible, and the icon image changes
        // to match the reason.
        when (reason) {
            PreviewUnavailabilityReason.StreamNotStarted -> {
                viewBinding.previewUnavailableIcon.setImageResource(
                    R.drawable.ic_media_video,
                )
                viewBinding.previewUnavailableMessage.text =
                    reason.message.getString(context)

                viewBinding.previewUnavailableMessage.visibilityForBoolean(true)
                viewBinding.previewUnavailableButton.visibilityForBoolean(false)
            }

            PreviewUnavailabilityReason.CameraPermissionNeeded -> {
                viewBinding.previewUnavailableIcon.setImageResource(
                    R.drawable.ic_webcam_off,
                )
                viewBinding.previewUnavailableButton.text =
                    reason.message.getString(context)

                // setOnClickListener replaces any earlier listener, so re-rendering this state
                // never stacks duplicate event pushes.
                viewBinding.previewUnavailableButton.setOnClickListener {
                    pushEvent(Event.CameraPermissionRequested)
                }

                viewBinding.previewUnavailableButton.visibilityForBoolean(true)
                viewBinding.previewUnavailableMessage.visibilityForBoolean(false)
            }
        }
    }

    override fun render(state: BroadcastPreviewPresenter.State) {
        when (state) {
            is BroadcastPreviewPresenter.State.Unavailable -> {
                // Drops any TextureView added by an earlier Available state before the unavailable
                // widgets are shown.
                viewBinding.previewContainer.removeAllViews()
                setUpPreviewUnavailableUi(state.reason)
            }

            is BroadcastPreviewPresenter.State.Available -> {
                setUpPreviewAvailableUi(state.preview)
            }
        }
    }
}
