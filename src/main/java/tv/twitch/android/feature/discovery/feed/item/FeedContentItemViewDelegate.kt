/*
 * Renders the presenter's state for one discovery feed item into its layout binding and turns taps
 * on the container and playback buttons into Events. Building the object creates the player view
 * inside playerContainer and builds the overlay delegate, while the init block wires the click
 * listeners and a layout listener that keeps the player's aspect ratio in step with the container
 * size. An Initial state only shows the content thumbnail. A Loaded state sets the thumbnails,
 * control icons and overlay visibility, the error view, orientation constraints, the paused
 * thumbnail and layout transitions. The stories shelf gesture overlay is shown or hidden from
 * outside through setStoriesGestureOverlayVisibility.
 */
package tv.twitch.android.feature.discovery.feed.item

import android.animation.LayoutTransition
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.discovery.feed.DiscoveryFeedOverlayViewDelegate
import tv.twitch.android.feature.discovery.feed.analytics.DiscoveryFeedTracker
import tv.twitch.android.feature.discovery.feed.databinding.DiscoveryFeedLayoutBinding
import tv.twitch.android.models.clips.VideoOrientation
import tv.twitch.android.shared.discovery.feed.stories.shelf.DiscoveryFeedStoriesShelfGestureViewDelegate
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate
import tv.twitch.android.shared.ui.elements.AnimationUtil
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.shared.viewer.pub.FeedItem

/**
 * The transitionHelper parameter is taken but not stored; only binding is kept as a property.
 */
class FeedContentItemViewDelegate(
    private val binding: DiscoveryFeedLayoutBinding,
    transitionHelper: TransitionHelper,
) : RxViewDelegate<FeedContentItemPresenter.State, FeedContentItemViewDelegate.Event>(binding.root) {

    /**
     * The player view is created and added to playerContainer as soon as this object is built, so
     * it exists before any render call.
     */
    val playerViewDelegate: DefaultPlayerViewDelegate =
        DefaultPlayerViewDelegate.createAndAddToContainer(context, binding.playerContainer, null)

    val overlayViewDelegate: DiscoveryFeedOverlayViewDelegate = DiscoveryFeedOverlayViewDelegate(
        binding = binding.feedOverlayContainer
    )

    /**
     * Built on first access, not at construction, so the gesture delegate does not exist until
     * something reads this property.
     */
    val storiesShelfGestureViewDelegate by lazy {
        DiscoveryFeedStoriesShelfGestureViewDelegate(
            interceptorOverlayView = binding.storiesShelfGestureInterceptorOverlay
        )
    }

    init {
        // The overlay visibility is read at tap time, before the presenter reacts, so the event
        // reports the state the user saw.
        binding.root.setOnClickListener {
            pushEvent(
                Event.ContainerClicked(
                    isOverlayVisible = isOverlayVisible()
                )
            )
        }
        // Both play/pause buttons send the same event; whether this means play or pause is left to
        // the presenter.
        binding.playPauseButton.setOnClickListener {
            pushEvent(
                Event.TogglePlayPause
            )
        }
        binding.circularPlaybackControl.setOnClickListener {
            pushEvent(
                Event.TogglePlayPause
            )
        }
        binding.muteButton.setOnClickListener { pushEvent(Event.ToggleMute) }

        // Registered during construction so the player's first real layout already triggers an
        // aspect ratio update.
        updatePlayerDimensionsOnLayout()
    }

    private fun bindInitialUI(
        item: FeedItem.ContentItem,
    ) {
        val thumbnailUrl = item.preferredThumbnailUrl
        // Only contentThumbnail's current URL is compared, so re-rendering the same item skips
        // reloading both the sharp and the blurred images.
        if (binding.contentThumbnail.imageUrl != thumbnailUrl) {
            // The blurred background is loaded at a third of the target size, then blurred with
            // radius 2 and sampling 5.
            Glide.with(binding.backgroundThumbnail)
                .load(thumbnailUrl)
                .sizeMultiplier(BITMAP_SIZE_MULTIPLIER)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(2, 5)))
                .into(binding.backgroundThumbnail)

            binding.contentThumbnail.setImageURL(thumbnailUrl)
        }
    }

    /**
     * A control group that is INVISIBLE rather than VISIBLE counts as hidden here.
     */
    private fun isOverlayVisible(): Boolean {
        // If the circularPlaybackControl is visible, overlay visibility is showing BigPlay button
        // If dualPlaybackControl is visible, overlay visibility is showing Play/Pause + Mute button
        return binding.circularPlaybackControl.visibility == View.VISIBLE || binding.dualPlaybackControl.visibility == View.VISIBLE
    }

    private fun overlayPausedThumbnail(item: FeedItem.ContentItem) {
        // Runs on every Loaded render where the paused thumbnail flag is set, so the image is
        // requested again on each such render.
        Glide.with(context)
            .load(item.preferredThumbnailUrl)
            .into(binding.pausedOverlayContentThumbnail)

        // Need to bring this to the front so that it is always on top of the video,
        // but below the play/pause / mute buttons, which are brought to the front right after it
        binding.pausedOverlayContentThumbnail.bringToFront()
        binding.circularPlaybackControl.bringToFront()
        binding.dualPlaybackControl.bringToFront()
    }

    /**
     * Resets the constraints set on the player container based on the actual video size.
     */
    private fun setupConstraintsForOrientation(dimensions: FeedContentItemPresenter.VideoDimensions?) {
        // A null size means horizontal, and a square video counts as vertical, because only width
        // > height gives Horizontal. For example, 1920x1080 is Horizontal, while 1080x1080 and
        // 1080x1920 are Vertical.
        val orientation: VideoOrientation = when {
            dimensions != null -> if (dimensions.width > dimensions.height) {
                VideoOrientation.Horizontal
            } else {
                VideoOrientation.Vertical
            }
            else -> VideoOrientation.Horizontal
        }

        val updatedConstraints = ConstraintSet()
        // Cloning the current layout keeps every other view's constraints, so applyTo below only
        // changes the player container.
        updatedConstraints.clone(binding.root)

        when (orientation) {
            VideoOrientation.Vertical -> {
                with(updatedConstraints) {
                    // A 9:16 ratio with all four sides pinned to the parent fits the tallest 9:16
                    // box that the screen allows.
                    setDimensionRatio(binding.playerContainer.id, "9:16")
                    connect(binding.playerContainer.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(binding.playerContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    connect(binding.playerContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    connect(binding.playerContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                }
            }
            VideoOrientation.Horizontal -> {
                with(updatedConstraints) {
                    // "H,16:9" derives height from width, so a 1080-wide container gets a height
                    // of about 608. The bottom is held above bottomQuarterGuideline instead of the
                    // parent's bottom.
                    setDimensionRatio(binding.playerContainer.id, "H,16:9")
                    connect(binding.playerContainer.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    connect(binding.playerContainer.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                    connect(binding.playerContainer.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                    connect(binding.playerContainer.id, ConstraintSet.BOTTOM, binding.bottomQuarterGuideline.id, ConstraintSet.TOP)
                }
            }
        }

        // This runs on every Loaded render, even when the orientation has not changed.
        updatedConstraints.applyTo(binding.root)
    }

    private fun setupLayoutTransitions(isActive: Boolean) {
        // An active item animates size changes of the children in animationRootLayout but not of
        // its parents. An inactive item has its transition removed, so its changes apply at once.
        val transition = if (isActive) {
            LayoutTransition().apply {
                setAnimateParentHierarchy(false)
                enableTransitionType(LayoutTransition.CHANGING)
            }
        } else {
            null
        }
        binding.animationRootLayout.layoutTransition = transition
    }

    private fun updateMuteImageResource(isMuted: Boolean) {
        if (isMuted) {
            binding.muteButton.setImageResource(R.drawable.ic_volume_mute)
        } else {
            binding.muteButton.setImageResource(R.drawable.ic_volume_max)
        }
    }

    /**
     * Both playback buttons always get the same icon and description, so whichever control group
     * is showing matches the playing state.
     */
    private fun updatePlaybackVisibility(isPlaying: Boolean) {
        if (isPlaying) {
            binding.playPauseButton.setImageResource(R.drawable.ic_pause)
            binding.playPauseButton.contentDescription = context.getString(StringsR.string.pause_action)

            binding.circularPlaybackControl.setImageResource(R.drawable.ic_pause)
            binding.circularPlaybackControl.contentDescription = context.getString(StringsR.string.pause_action)
        } else {
            binding.playPauseButton.setImageResource(R.drawable.ic_play_arrow)
            binding.playPauseButton.contentDescription = context.getString(StringsR.string.play_action)

            binding.circularPlaybackControl.setImageResource(R.drawable.ic_play_arrow)
            binding.circularPlaybackControl.contentDescription = context.getString(StringsR.string.play_action)
        }
    }

    /**
     * The check for current visibility runs before the other group is hidden. For example, going
     * from a visible circular control to PlayPauseMute with isVisible true lands in the else
     * branch, so the dual control just turns VISIBLE without a fade.
     */
    private fun updatePlayerControlsVisibility(isVisible: Boolean, playbackButtonType: PlaybackControlType) {
        val isCurrentlyVisible = isOverlayVisible()
        val viewToAnimate = when (playbackButtonType) {
            PlaybackControlType.PlayPause -> {
                binding.dualPlaybackControl.visibility = View.GONE
                binding.circularPlaybackControl
            }
            PlaybackControlType.PlayPauseMute -> {
                binding.circularPlaybackControl.visibility = View.GONE
                binding.dualPlaybackControl
            }
        }

        when {
            isVisible && !isCurrentlyVisible -> {
                // overlay not visible and we want visible
                AnimationUtil.fadeIn(viewToAnimate, playbackButtonType.playPauseAnimationDuration)
            }
            !isVisible && isCurrentlyVisible -> {
                // overlay is visible and we want hidden
                AnimationUtil.fadeOut(viewToAnimate, playbackButtonType.playPauseAnimationDuration)
            }
            else -> {
                // 1. both overlay and playpause are hidden
                // 2. both overlay and playpause are visible
                // takes care of both of these scenarios
                viewToAnimate.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }

    private fun updatePlayerDimensionsOnLayout() {
        // The player is resized only once the container has non-zero bounds and those bounds
        // differ from the previous layout, so repeated layouts at the same size do nothing.
        binding.playerContainer.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            // Check that the container has actually been laid out (so width/height + the playerViewDelegate have real values)
            // And make sure we've actually changed dimensions before kicking off the resize
            if (!(left == 0 && top == 0 && right == 0 && bottom == 0) &&
                !(left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom)
            ) {
                // The size is read from the view, which matches right - left and bottom - top for
                // the bounds just laid out.
                val containerWidth = binding.playerContainer.width
                val containerHeight = binding.playerContainer.height
                playerViewDelegate.updatePlayerAspectRatio(containerWidth, containerHeight)
            }
        }
    }

    /**
     * StoriesShelfStateListener calls this when the shelf opens or closes.
     */
    internal fun setStoriesGestureOverlayVisibility(visible: Boolean) {
        binding.storiesShelfGestureInterceptorOverlay.isVisible = visible
    }

    override fun render(state: FeedContentItemPresenter.State) {
        when (state) {
            is FeedContentItemPresenter.State.Initial -> {
                // Initial only reveals the thumbnail; the player controls, the error view and the
                // constraints keep whatever the last render set.
                binding.contentThumbnail.visibility = View.VISIBLE
            }
            is FeedContentItemPresenter.State.Loaded -> {
                // The thumbnail URL is set before contentThumbnail is hidden, so the URL
                // comparison in bindInitialUI works on the next render.
                bindInitialUI(state.feedItem)
                binding.contentThumbnail.visibility = View.GONE

                updatePlaybackVisibility(state.isPlaying)
                updatePlayerControlsVisibility(state.isOverlayVisible, state.playbackButtonType)
                updateMuteImageResource(state.isMuted)
                // The error container shows only when playerStatus equals Error; any other status,
                // null included, hides it.
                binding.videoErrorContainer.visibility = if (state.playerStatus == DiscoveryFeedTracker.EndStatusValues.Error) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                setupConstraintsForOrientation(state.videoDimensions)
                // The image is loaded and the controls are brought to the front before the paused
                // thumbnail is made visible.
                if (state.isPausedContentThumbnailVisible) {
                    overlayPausedThumbnail(state.feedItem)
                }
                binding.pausedOverlayContentThumbnail.visibility = if (state.isPausedContentThumbnailVisible) View.VISIBLE else View.GONE

                setupLayoutTransitions(state.isActive)
            }
        }
    }

    sealed class FollowState {
        data object Pending : FollowState()
        data class Loaded(val isFollowing: Boolean) : FollowState()
    }

    /**
     * Pushed by the click listeners set up in init.
     */
    sealed class Event : ViewDelegateEvent {
        data class ContainerClicked(val isOverlayVisible: Boolean) : Event()
        data object ToggleMute : Event()
        data object TogglePlayPause : Event()
    }

    companion object {
        /**
         * Fraction of the target view size used to decode the blurred background.
         */
        private const val BITMAP_SIZE_MULTIPLIER = 0.33f
    }
}
