/*
 * Turns the composer's video player card into the base interactive layer of a story, so it can be
 * dragged, scaled and rotated. A clip, a story video or a camera video is wrapped as a source that
 * supplies an aspect ratio and the reported item type; setting one resets the base scale and
 * re-fits the card. Sizing compares the source's aspect ratio with the root view's to fit, crop or
 * match width. Transforms are applied on the next layout of the interactive view, after the player
 * receives its new aspect ratio.
 */
package tv.twitch.android.shared.stories.composer.background.interactivevideo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.util.Size
import android.view.View
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.shared.creator.briefs.data.models.CameraResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.player.PlayerDisplayType
import tv.twitch.android.shared.stories.interactive.InteractiveBaseLayer
import tv.twitch.android.shared.stories.interactive.InteractiveItem
import tv.twitch.android.shared.stories.interactive.InteractiveItemType
import tv.twitch.android.shared.stories.storage.getSourceAspectRatio
import tv.twitch.android.util.Logger

/**
 * Initial bounds copy the card's current layout edges; setViewTransform later replaces them with
 * the fitted rectangle.
 */
class StoriesComposerInteractiveBaseVideoItem(
    private val context: Context,
    private val playerViewDelegate: StoriesComposerInteractivePlayerViewDelegate,
) : InteractiveBaseLayer(
    view = playerViewDelegate.playerViewCard,
    info = InteractiveItem.InteractiveItemInfo(
        bounds = RectF(
            playerViewDelegate.playerViewCard.left.toFloat(),
            playerViewDelegate.playerViewCard.top.toFloat(),
            playerViewDelegate.playerViewCard.right.toFloat(),
            playerViewDelegate.playerViewCard.bottom.toFloat()
        )
    )
) {

    companion object {}

    /**
     * Null until a setter runs; while null, type is Placeholder and sizing assumes a 1:1 video.
     */
    private var videoSource: InteractiveVideoSource? = null
    /**
     * Resting scale that reset returns to and that change detection compares against: 0.8 for
     * stories, 1 for clips and camera videos.
     */
    private var basePlayerScale = 1f

    /**
     * Gives each kind of video an aspect ratio used for sizing and the item type reported through
     * type.
     */
    private interface InteractiveVideoSource {
        fun aspectRatio(context: Context): Float

        fun interactiveType(): InteractiveItemType?

        data class ClipSource(private val clip: ClipAsset) : InteractiveVideoSource {

            override fun interactiveType(): InteractiveItemType {
                return InteractiveItemType.Clip(clipAsset = clip)
            }

            override fun aspectRatio(context: Context): Float {
                return clip.aspectRatio.toFloat()
            }
        }

        data class StorySource(private val videoFileUri: Uri) : InteractiveVideoSource {
            override fun aspectRatio(context: Context): Float {
                return videoFileUri.getSourceAspectRatio(context)
            }

            override fun interactiveType(): InteractiveItemType {
                return InteractiveItemType.Video(videoUri = videoFileUri)
            }
        }

        data class VideoSource(private val videoResult: CameraResult.Video) : InteractiveVideoSource {
            override fun interactiveType(): InteractiveItemType {
                return InteractiveItemType.Video(videoUri = videoResult.fileUri)
            }

            override fun aspectRatio(context: Context): Float {
                return videoResult.getSourceAspectRatio(context)
            }
        }
    }

    /**
     * True when scale differs from the base scale, rotation is nonzero, or the top-left differs
     * from the centred spot for the current display type; exact float comparison, so any drag
     * counts.
     */
    private fun hasPositionChangedByUser(): Boolean {
        val position = positionForDisplayType(playerViewDelegate.playerDisplayType)
        return scale != basePlayerScale || rotation() != 0f || view.x != position.x || view.y != position.y
    }

    private fun hidePlayerOverlay() {
        playerViewDelegate.hidePlayerOverlay()
    }

    /**
     * Toggles only from an untouched placement: AspectRatio becomes ForceCrop, and ForceCrop or
     * MatchWidth become AspectRatio.
     */
    private fun maybeToggleDisplayType() {
        if (!hasPositionChangedByUser()) {
            playerViewDelegate.playerDisplayType = when (playerViewDelegate.playerDisplayType) {
                PlayerDisplayType.AspectRatio -> PlayerDisplayType.ForceCrop
                else -> PlayerDisplayType.AspectRatio
            }
        }
    }

    /**
     * Top-left that centres the display type's size in the root; e.g. root 1080x1920 with size
     * 1080x607 gives (0, 656.5).
     */
    private fun positionForDisplayType(displayType: PlayerDisplayType): PointF {
        val centerX = playerViewDelegate.root.width / 2f
        val centerY = playerViewDelegate.root.height / 2f
        val size = sizeForDisplayType(displayType)

        return PointF(centerX - size.width / 2f, centerY - size.height / 2f)
    }

    /**
     * Returns the card to its centred, unrotated, base-scale placement for the current display
     * type, animated by default.
     */
    private fun resetView(animate: Boolean = true) {
        if (playerViewDelegate.root.height <= 0) {
            // We depend on the height of our root view always being correct, so if it does not have a height, this view hasn't been laid out yet
            // In this case, we have to bind a layout change listener to play this animation after the root view has been laid out
            playerViewDelegate.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so it runs once; the deferred reset skips animation.
                    view?.removeOnLayoutChangeListener(this)
                    resetView(animate = false)
                }
            })

            return
        }

        val displayType = playerViewDelegate.playerDisplayType
        val position = positionForDisplayType(displayType)
        val size = sizeForDisplayType(displayType)

        if (animate) {
            // Scales the card's current width to the target width, times the base scale; e.g. view
            // 540 wide, target 1080, base 0.8 gives 1.6.
            val scale = (size.width.toFloat() / view.width) * basePlayerScale
            // The animation centres the current view box; the exact size and position are set once
            // it ends.
            val x = (playerViewDelegate.root.width / 2f) - view.width / 2
            val y = (playerViewDelegate.root.height / 2f) - view.height / 2
            view.animate()
                .scaleX(scale)
                .scaleY(scale)
                .rotation(0f)
                .x(x)
                .y(y)
                .setListener(object : AnimatorListenerAdapter() {
                    // Final geometry goes through setViewTransform, which waits for the resulting
                    // layout.
                    override fun onAnimationEnd(animation: Animator) {
                        setViewTransform(
                            size = size,
                            position = position,
                            scale = basePlayerScale,
                            rotation = 0f,
                            displayType = displayType
                        )
                    }
                })
        } else {
            setViewTransform(
                size = size,
                position = position,
                scale = basePlayerScale,
                rotation = 0f,
                displayType = displayType
            )
        }
    }

    /**
     * The source must be stored before resetView, because sizing reads its aspect ratio.
     */
    private fun setInteractiveVideoSource(videoSource: InteractiveVideoSource) {
        this.videoSource = videoSource
        resetView()
    }

    /**
     * Pushes the size to the player through its aspect ratio and defers position, scale, rotation
     * and bounds to the next layout of interactiveView.
     */
    private fun setViewTransform(
        size: Size,
        position: PointF,
        scale: Float,
        rotation: Float,
        displayType: PlayerDisplayType
    ) {
        // Registered before the aspect ratio update below, and removes itself after one call.
        interactiveView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                view?.removeOnLayoutChangeListener(this)

                setPosition(position.x, position.y)
                this@StoriesComposerInteractiveBaseVideoItem.setScale(scale)
                setRotation(rotation)
                // Bounds record the unscaled target rectangle at the new position.
                info.bounds =
                    RectF(
                        position.x,
                        position.y,
                        size.width + position.x,
                        size.height + position.y
                    )
            }
        })
        playerViewDelegate.playerDisplayType = displayType
        playerViewDelegate.updatePlayerAspectRatio(size.width, size.height)
    }

    private fun showPlayerOverlay(displayName: String, profileImageUrl: String?) {
        playerViewDelegate.showReshareOverlay(displayName, profileImageUrl)
    }

    /**
     * AspectRatio fits the video inside the root, ForceCrop fills it with cropping, and MatchWidth
     * uses the full width. Width and height override the root size, but the root aspect ratio
     * always comes from the live root. E.g. root 1080x1920 (0.5625) with a 16:9 video: AspectRatio
     * gives 1080x607, ForceCrop 3413x1920.
     */
    private fun sizeForDisplayType(
        displayType: PlayerDisplayType,
        width: Int? = null,
        height: Int? = null
    ): Size {
        val rootWidth = width ?: playerViewDelegate.root.width
        val rootHeight = height ?: playerViewDelegate.root.height

        // Float division, so a zero root height yields Infinity or NaN rather than an exception;
        // resetView defers until the height is positive.
        val rootAspectRatio = playerViewDelegate.root.width.toFloat() / playerViewDelegate.root.height
        // Defaults to a square ratio when no source is set.
        val videoAspectRatio = videoSource?.aspectRatio(context) ?: 1f

        val otherDimension = (videoAspectRatio / rootAspectRatio * rootWidth).toInt()
        val otherDimensionVertical = (rootAspectRatio / videoAspectRatio * rootHeight).toInt()

        return when (displayType) {
            PlayerDisplayType.AspectRatio -> if (rootAspectRatio > videoAspectRatio) {
                Size(otherDimension, rootHeight)
            } else {
                Size(rootWidth, otherDimensionVertical)
            }
            PlayerDisplayType.ForceCrop -> if (rootAspectRatio > videoAspectRatio) {
                Size(rootWidth, otherDimensionVertical)
            } else {
                Size(otherDimension, rootHeight)
            }
            PlayerDisplayType.MatchWidth -> {
                Size(rootWidth, otherDimensionVertical)
            }
        }
    }

    /**
     * Reports Placeholder until a source is set.
     */
    override val type: InteractiveItemType
        get() = videoSource?.interactiveType() ?: InteractiveItemType.Placeholder

    fun getVideoOverlayView(): View {
        return playerViewDelegate.overlayComposeView
    }

    /**
     * Toggles before resetting so the reset uses the new display type; a card the user moved keeps
     * its type and is only recentred.
     */
    override fun handleDoubleTap() {
        maybeToggleDisplayType()
        resetView()
    }

    /**
     * Sizes are bounded between 0.1% and 20 times the root dimension.
     */
    override fun maxHeight(): Float = playerViewDelegate.root.height * 20f

    override fun maxWidth(): Float = playerViewDelegate.root.width * 20f

    override fun minHeight(): Float = playerViewDelegate.root.height * 0.001f

    override fun minWidth(): Float = playerViewDelegate.root.width * 0.001f

    override fun updateBoundsInfo() {
    }

    /**
     * To keep this stable during any view changes, we need to know the width and height that we are changing by, so we can undo it
     */
    fun onLayoutChanged(newWidth: Int, newHeight: Int, deltaWidth: Int, deltaHeight: Int) {
        // Skips passes that change nothing. Otherwise it resets to the old layout without
        // animation, sizes for the new root, and shifts the centre by half the change while
        // keeping scale and rotation.
        if (deltaWidth != 0 || deltaHeight != 0) {
            resetView(animate = false)

            var newSize: Size

            // Any exception while sizing is logged and the update is dropped, leaving the reset
            // placement in place.
            try {
                newSize = sizeForDisplayType(
                    displayType = playerViewDelegate.playerDisplayType,
                    width = newWidth,
                    height = newHeight
                )
            } catch (e: Exception) {
                Logger.e("Failed to get size of view: ${e.message}")
                return
            }

            val interactiveView = interactiveView
            // E.g. centre (540, 960), delta (0, 200) and new size 1080x700 give top-left (0, 710).
            setViewTransform(
                size = newSize,
                position = PointF(
                    (center().x + (deltaWidth / 2f) - (newSize.width / 2f)),
                    (center().y + (deltaHeight / 2f) - (newSize.height / 2f))
                ),
                scale = interactiveView.scaleX,
                rotation = interactiveView.rotation,
                displayType = playerViewDelegate.playerDisplayType
            )
        }
    }

    /**
     * The base scale is set before the source so resetView targets it; clips hide any reshare
     * overlay left from a story.
     */
    fun setClip(clip: ClipAsset) {
        basePlayerScale = 1f
        setScale(1f)
        setInteractiveVideoSource(videoSource = InteractiveVideoSource.ClipSource(clip))
        hidePlayerOverlay()
    }

    /**
     * Stories rest at 0.8 scale and show the creator's name and profile image in an overlay.
     */
    fun setStory(videoFileUri: Uri, story: CreatorBrief) {
        basePlayerScale = 0.8f
        setScale(0.8f)
        setInteractiveVideoSource(videoSource = InteractiveVideoSource.StorySource(videoFileUri))
        showPlayerOverlay(
            displayName = story.creator.displayName,
            profileImageUrl = story.creator.profileImageUrl
        )
    }

    /**
     * Unlike setClip, this leaves the overlay unchanged.
     */
    fun setVideoResult(video: CameraResult.Video) {
        basePlayerScale = 1f
        setScale(1f)
        setInteractiveVideoSource(videoSource = InteractiveVideoSource.VideoSource(video))
    }
}
