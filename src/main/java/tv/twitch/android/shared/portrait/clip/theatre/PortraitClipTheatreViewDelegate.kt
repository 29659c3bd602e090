/*
 * Renders the portrait clip theatre screen: it hosts a player view and a share-sheet bottom sheet,
 * and on the initial state draws a blurred preview image behind the player and sets where the
 * player's bottom edge sits based on the video orientation. render acts only on State.Initial, so
 * other states leave the view unchanged. Layout changes copy the root's current constraints,
 * change only the player container's bottom connection and apply the result back to the root.
 */
package tv.twitch.android.shared.portrait.clip.theatre

import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.clips.VideoOrientation
import tv.twitch.android.shared.player.PlayerDisplayType
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate
import tv.twitch.android.shared.portrait.clip.theatre.databinding.PortraitClipTheatreContainerBinding
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class PortraitClipTheatreViewDelegate(
    transitionHelper: TransitionHelper,
    private val binding: PortraitClipTheatreContainerBinding,
) : RxViewDelegate<PortraitClipTheatrePresenter.State, ViewDelegateEvent>(binding.root) {

    /**
     * Built and added into playerContainer during construction, with the AspectRatio display type
     * set before any state is rendered.
     */
    internal val playerViewDelegate: DefaultPlayerViewDelegate =
        DefaultPlayerViewDelegate.createAndAddToContainer(context, binding.playerContainer, transitionHelper).apply {
            playerDisplayType = PlayerDisplayType.AspectRatio
        }

    internal val shareSheetBottomSheetBehaviorViewDelegate: BottomSheetBehaviorViewDelegate = BottomSheetBehaviorViewDelegate.create(binding.root)

    override fun render(state: PortraitClipTheatrePresenter.State) {
        if (state is PortraitClipTheatrePresenter.State.Initial) {
            bindInitialState(state)
        }
    }

    private fun bindInitialState(initial: PortraitClipTheatrePresenter.State.Initial) {
        bindPreviewImage(initial.preferredPreviewImageUrl)
        updatePlayerConstraints(initial.orientation)
    }

    /**
     * Loads at a third of the target size and blurs the result, so the background is a soft,
     * low-detail image behind the player.
     */
    private fun bindPreviewImage(imageUrl: String?) {
        Glide.with(binding.backgroundThumbnail)
            .load(imageUrl)
            .sizeMultiplier(0.33f)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(2, 5)))
            .into(binding.backgroundThumbnail)
    }

    private fun updatePlayerConstraints(orientation: VideoOrientation) {
        val constraintSet = ConstraintSet()
        // Cloning keeps every existing constraint of the root's children; applying a fresh, empty
        // set would replace them instead of changing just the bottom edge.
        constraintSet.clone(binding.root)
        // Orientations other than Vertical and Horizontal leave the player's bottom constraint as
        // laid out.
        when (orientation) {
            VideoOrientation.Vertical -> {
                // Vertical clips run down to the bottom of the parent.
                constraintSet.connect(binding.playerContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }
            VideoOrientation.Horizontal -> {
                // Horizontal clips end above the bottom quarter guideline
                constraintSet.connect(binding.playerContainer.id, ConstraintSet.BOTTOM, binding.bottomQuarterGuideline.id, ConstraintSet.TOP)
            }
            else -> {
                /* no-op */
            }
        }
        // Writes the changed constraints back to the live layout.
        constraintSet.applyTo(binding.root)
    }
}
