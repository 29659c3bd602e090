/*
 * Inflates the participant layout and exposes its overlay view and preview container, which the
 * presenter hands to its overlay and preview presenters in attach.
 */
package tv.twitch.android.feature.gueststar.broadcast.participant

import android.content.Context
import android.view.LayoutInflater

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.feature.gueststar.broadcast.overlay.GuestStarParticipantOverlayViewDelegate
import tv.twitch.android.feature.gueststar.databinding.GuestStarParticipantViewBinding

class GuestStarParticipantViewDelegate(
    context: Context,
    viewBinding: GuestStarParticipantViewBinding = GuestStarParticipantViewBinding.inflate(
        LayoutInflater.from(context)
    ),
) : RxViewDelegate<GuestStarParticipantPresenter.State, ViewDelegateEvent>(viewBinding.root) {

    /**
     * The overlay delegate wraps the binding's overlay view and shares the context used to inflate
     * this layout.
     */
    internal val overlayViewDelegate = GuestStarParticipantOverlayViewDelegate(context, viewBinding.participantOverlay)
    internal val previewContainer: ViewDelegateContainer = viewBinding.participantPreviewContainer.toContainer()

    /**
     * Nothing is drawn here, because the overlay and preview sub-presenters update their own
     * views.
     */
    override fun render(state: GuestStarParticipantPresenter.State) {}
}
