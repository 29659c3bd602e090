/*
 * Cycles guest avatars on a stream card by sliding one Avatar up over the other, then swapping
 * their roles and repeating. Each animateGuestIcons pass cancels any pending pass and uses the
 * parity of currentIndex to pick the icon that stays underneath. When the slide ends, it advances
 * the index, updates the host's content description and posts the next pass. cancelAnimation
 * resets the index and stops both the posted pass and the running animators.
 */
package tv.twitch.android.shared.ui.cards.live

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewPropertyAnimator
import tv.twitch.android.app.core.isInvalid
import tv.twitch.android.core.ui.kit.primitives.avatar.Avatar
import tv.twitch.android.models.streams.StreamGuestStarGuestDetailsModel
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

private const val SWAP_GUEST_ICON_DELAY_TIME_MS: Long = 500

class StreamCardAvatarAnimator(
    private val context: Context,
    private val guestIconContainer: View,
    private val firstGuestIcon: Avatar,
    private val nextGuestIcon: Avatar,
) {
    private val animationHandler = Handler(Looper.getMainLooper())

    /**
     * Index into guests of the avatar that slides in on the next pass. It persists across passes,
     * and only a stopping cancel resets it to 0.
     */
    private var currentIndex = 0
    private var currentIconAnimation: ViewPropertyAnimator? = null
    private var nextIconAnimation: ViewPropertyAnimator? = null
    /**
     * Cleared once the context is found invalid, and while false a pass skips calling start().
     * Only the delayed callback sets it back to true.
     */
    private var shouldAnimate = true

    fun animateGuestIcons(
        guests: List<StreamGuestStarGuestDetailsModel>,
        hostUserName: String,
        hostIcon: Avatar,
    ) {
        if (context.isInvalid()) {
            Logger.w(
                LogTag.GUEST_STAR,
                "Attempting to animate guest icons for $hostUserName while Activity is destroyed; should cancel proactively",
            )
            setShouldAnimate(false)
            return
        }

        // Drops any posted pass and cancels the old animators but keeps currentIndex, so a repeat
        // call resumes from the same guest rather than running two loops.
        cancelAnimation(stopAnimation = false)

        if (guests.size <= 1) {
            return
        }

        // Parity alternates the roles: the icon that slid in on the last pass sits underneath on
        // this one.
        val (animatingGuestIcon, staticGuestIcon) = if (currentIndex.isEven()) {
            firstGuestIcon to nextGuestIcon
        } else {
            nextGuestIcon to firstGuestIcon
        }

        animatingGuestIcon.translationY = 0f
        // Parks the incoming icon one container height below so it slides up into view. Its higher
        // elevation (3 vs 2) keeps it drawn on top as it covers the other icon.
        staticGuestIcon.translationY = guestIconContainer.height.toFloat()
        animatingGuestIcon.elevation = ICON_ELEVATION_ANIMATING_ICON_DIP
        staticGuestIcon.elevation = ICON_ELEVATION_NEXT_ICON_DIP
        staticGuestIcon.setAvatarUrl(guests[currentIndex].profileImageUrl)
        staticGuestIcon.visibility = View.VISIBLE
        animatingGuestIcon.outlineProvider = null // This prevents outline from rendering during animation
        staticGuestIcon.outlineProvider = null

        currentIconAnimation = animatingGuestIcon.animate()
            .alpha(1f)
            .setDuration(ICON_ANIMATION_TIME_MS)
        nextIconAnimation = staticGuestIcon.animate()
            .translationY(0f)
            .setDuration(ICON_ANIMATION_TIME_MS)
            .withEndAction {
                if (context.isInvalid()) {
                    Logger.w(
                        LogTag.GUEST_STAR,
                        "Attempting to animate guest icons for $hostUserName while Activity is destroyed; should cancel proactively",
                    )
                    setShouldAnimate(false)
                } else {
                    currentIndex = (currentIndex + 1) % guests.size
                    // Example with three guests: the pass at index 2 is even and ends here with
                    // index 0, so the next pass is also even and firstGuestIcon stays underneath.
                    // This gives it guests[2] instead of the guests[1] it last held.
                    if (currentIndex == 0) {
                        // Wrapped around: keep the last guest's avatar shown on the current icon
                        animatingGuestIcon.visibility = View.VISIBLE
                        animatingGuestIcon.alpha = 1f
                        animatingGuestIcon.setAvatarUrl(guests[guests.size - 1].profileImageUrl)
                    }

                    // Uses the already advanced index, so it names the guest that the next pass
                    // slides in.
                    hostIcon.contentDescription = StreamCardGuestStarUtil.getHostIconWithGuestContentDescription(
                        context,
                        hostUserName,
                        guests[currentIndex].userName,
                    )

                    animationHandler.postDelayed(
                        {
                            setShouldAnimate(true)
                            animateGuestIcons(guests, hostUserName, hostIcon)
                        },
                        SWAP_GUEST_ICON_DELAY_TIME_MS,
                    )
                }
            }
        if (shouldAnimate) {
            currentIconAnimation?.start()
            nextIconAnimation?.start()
        }
    }

    fun cancelAnimation() {
        cancelAnimation(stopAnimation = true)
    }

    /**
     * Cancelling a ViewPropertyAnimator skips its withEndAction runnable, so a cancelled pass
     * never advances the index or posts another pass.
     */
    private fun cancelAnimation(stopAnimation: Boolean) {
        if (stopAnimation) {
            currentIndex = 0
        }

        animationHandler.removeCallbacksAndMessages(null)
        currentIconAnimation?.let { animation ->
            animation.cancel()
            animation.setListener(null)
        }
        nextIconAnimation?.let { animation ->
            animation.cancel()
            animation.setListener(null)
        }
    }

    private fun setShouldAnimate(animate: Boolean) {
        shouldAnimate = animate
        // If we're no longer animating, make sure to stop all current animations.
        if (!shouldAnimate) {
            cancelAnimation()
        }
    }

    private fun Int.isEven(): Boolean {
        return this % 2 == 0
    }

    private companion object {
        private const val ICON_ANIMATION_TIME_MS: Long = 1000
        private const val ICON_ELEVATION_ANIMATING_ICON_DIP = 2f
        private const val ICON_ELEVATION_NEXT_ICON_DIP = 3f
    }
}
