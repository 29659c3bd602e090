/*
 * Builds the view for one video ad in a feed: it creates a player inside the player container, an
 * overlay delegate and, on first use, a gesture delegate for the stories shelf. Callers choose the
 * player's layout through setupConstraintsForOrientation, which rewrites the root's constraints
 * from the video's width and height. When that resizes the player container, the layout listener
 * registered in init passes the new size to the player so its aspect ratio follows the container.
 */
package tv.twitch.android.shared.in_feed_ads.item

import android.animation.LayoutTransition
import androidx.constraintlayout.widget.ConstraintSet
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.clips.VideoOrientation
import tv.twitch.android.shared.discovery.feed.stories.shelf.DiscoveryFeedStoriesShelfGestureViewDelegate
import tv.twitch.android.shared.in_feed_ads.databinding.DiscoveryFeedVideoAdLayoutBinding
import tv.twitch.android.shared.in_feed_ads.overlay.DiscoveryFeedVideoAdOverlayViewDelegate
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class FeedVideoAdItemViewDelegate(
    private val binding: DiscoveryFeedVideoAdLayoutBinding,
    transitionHelper: TransitionHelper
) : RxViewDelegate<FeedVideoAdItemPresenter.State, ViewDelegateEvent>(binding.root) {

    /**
     * Created along with this delegate and added to the player container, so it exists before the
     * layout listener in init can call it.
     */
    val playerViewDelegate: DefaultPlayerViewDelegate =
        DefaultPlayerViewDelegate.createAndAddToContainer(context, binding.playerContainer, transitionHelper)

    /**
     * Built only on first access, so the shelf gesture overlay gets no delegate unless something
     * reads this property.
     */
    val storiesShelfGestureViewDelegate: DiscoveryFeedStoriesShelfGestureViewDelegate by lazy {
        DiscoveryFeedStoriesShelfGestureViewDelegate(binding.storiesShelfGestureInterceptorOverlay)
    }

    val overlayViewDelegate: DiscoveryFeedVideoAdOverlayViewDelegate =
        DiscoveryFeedVideoAdOverlayViewDelegate(binding.inFeedVideoAdOverlayContainer)

    init {
        // Turning on the CHANGING transition type animates the player's size and position when
        // constraints change. Turning off parent-hierarchy animation keeps the animation inside
        // this layout.
        binding.animationRootLayout.layoutTransition.apply {
            setAnimateParentHierarchy(false)
            enableTransitionType(LayoutTransition.CHANGING)
        }
        // Registered once here, so one listener serves every later call to
        // setupConstraintsForOrientation.
        updatePlayerDimensionsOnLayout()
    }

    private fun updatePlayerDimensionsOnLayout() {
        // Skips bounds that are all zero and bounds that match the previous ones, so the player is
        // updated only when the container has a real new size.
        binding.playerContainer.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (!(left == 0 && top == 0 && right == 0 && bottom == 0) &&
                !(left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom)) {
                // Reads the container's own measured size, not the listener's coordinates, to get
                // the width and height in pixels.
                val playerWidthPx = binding.playerContainer.width
                val playerHeightPx = binding.playerContainer.height
                playerViewDelegate.updatePlayerAspectRatio(playerWidthPx, playerHeightPx)
            }
        }
    }

    /**
     * Null dimensions fall back to the horizontal layout. Only a strictly wider video counts as
     * horizontal: 1920x1080 is horizontal, while 1080x1080 and 1080x1920 are vertical.
     */
    fun setupConstraintsForOrientation(videoDimensions: FeedVideoAdItemPresenter.VideoDimensions?) {
        val videoOrientation = videoDimensions?.let {
            val width = it.width
            val height = it.height
            if (width > height) VideoOrientation.Horizontal else VideoOrientation.Vertical
        } ?: VideoOrientation.Horizontal

        // Cloning the root keeps all existing constraints, so only the player container's ratio
        // and its connections below are changed.
        val constraintSet = ConstraintSet().apply { clone(binding.root) }
        when (videoOrientation) {
            VideoOrientation.Horizontal -> {
                // Anchor the player to the top and bound its bottom at the bottom-quarter guideline.
                constraintSet.setDimensionRatio(binding.playerContainer.id, "H,16:9")
                constraintSet.connect(
                    binding.playerContainer.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    binding.playerContainer.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    binding.playerContainer.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
                constraintSet.connect(
                    binding.playerContainer.id,
                    ConstraintSet.BOTTOM,
                    binding.bottomQuarterGuideline.id,
                    ConstraintSet.TOP
                )
            }
            // The player fills the parent on all four sides, within a 9:16 ratio.
            VideoOrientation.Vertical -> {
                // Anchor the player to the view container
                constraintSet.setDimensionRatio(binding.playerContainer.id, "9:16")
                constraintSet.connect(
                    binding.playerContainer.id,
                    ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    binding.playerContainer.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM
                )
                constraintSet.connect(
                    binding.playerContainer.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START
                )
                constraintSet.connect(
                    binding.playerContainer.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END
                )
            }
        }
        // Applying the set to the root changes the player container's bounds, which fires the
        // layout listener and animates through the CHANGING transition.
        constraintSet.applyTo(binding.root)
    }
}
