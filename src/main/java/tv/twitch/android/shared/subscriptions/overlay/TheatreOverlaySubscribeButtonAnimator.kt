/*
 * Slides a content view up into place and back down by its own height, animating translationY. The
 * constructor starts the view pushed down by its current height. slideIn runs from that height to
 * 0, and slideOut runs from 0 back to the height. Both calls go through animateTranslationY, which
 * first cancels the last stored animator. It then either runs a 200 ms linear animation or, when
 * device animations are off, jumps straight to the end value.
 */
package tv.twitch.android.shared.subscriptions.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.animation.LinearInterpolator
import tv.twitch.android.app.core.Experience
import tv.twitch.android.shared.ui.elements.AnimationUtil

/**
 * Handles animations for the subscribe button.
 */
class TheatreOverlaySubscribeButtonAnimator(
    private val contentView: View,
    private val experience: Experience,
) {
    /**
     * Holds the last animator started in either direction, not only slide-out, so the next call
     * can cancel it.
     */
    private var slideOutAnimator: Animator? = null

    companion object {
        private val linearInterpolator = LinearInterpolator()
    }

    init {
        // If the view has not been laid out yet, its height is 0, so this offset is 0.
        contentView.translationY = contentView.height.toFloat()
    }

    fun slideIn(onSlideInAnimationEnd: (() -> Unit)?) {
        animateTranslationY(contentView.height.toFloat(), 0f, onSlideInAnimationEnd)
    }

    fun slideOut() {
        animateTranslationY(0f, contentView.height.toFloat())
    }

    @SuppressLint("Recycle")
    private fun animateTranslationY(
        fromY: Float,
        toY: Float,
        onAnimationEnd: (() -> Unit)? = null,
    ) {
        // Animator could have been completed, but maybe not, so we just cancel any existing one
        // to restart it.
        slideOutAnimator?.cancel()
        // In the non-animated branch the view jumps to toY and onAnimationEnd is never called.
        if (experience.areDeviceAnimationsEnabled(contentView.context)) {
            with(AnimationUtil) { contentView.onPreDraw {
                val animator = ObjectAnimator.ofFloat(contentView, "translationY", fromY, toY).apply {
                    duration = 200L
                    interpolator = linearInterpolator
                }
                // Only slideIn passes a callback. Android also calls onAnimationEnd after
                // cancel(), so a slide-in cut short by slideOut still runs this callback.
                onAnimationEnd?.let { onAnimationEnd ->
                    animator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            onAnimationEnd()
                        }
                    })
                }
                animator.start()
                // The reference is set only inside this block, after start, so a cancel before the
                // block runs finds the previous animator.
                slideOutAnimator = animator
            } }
        } else {
            contentView.translationY = toY
        }
    }
}
