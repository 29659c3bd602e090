package tv.twitch.android.shared.ui.elements.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import tv.twitch.android.app.core.Experience

/**
 * Scrolls a text view once across its container, from the container's end edge until the text
 * has left at the start edge. The scroll waits startEndAnimationDelayMillis before it starts and
 * again before onEnd runs; with the device's animations off nothing moves and onEnd runs after
 * the same total time.
 */
class MarqueeTextViewAnimation(
    private val container: View,
    private val textView: TextView,
    private val experience: Experience
) {
    enum class AnimationConfiguration(
        val marqueeAnimationDurationMillis: Long,
        val startEndAnimationDelayMillis: Long
    ) {
        SHORT(2_500L, 1_000L),
        LONG(5_000L, 1_000L)
    }

    private var marqueeAnimator: Animator? = null
    private var pendingEnd: Runnable? = null

    fun animate(configuration: AnimationConfiguration, onEnd: () -> Unit) {
        cancelAnimations()
        val endRunnable = Runnable {
            pendingEnd = null
            onEnd()
        }
        if (!experience.areDeviceAnimationsEnabled(container.context)) {
            pendingEnd = endRunnable
            container.postDelayed(
                endRunnable,
                configuration.marqueeAnimationDurationMillis + configuration.startEndAnimationDelayMillis * 2
            )
            return
        }
        marqueeAnimator = ObjectAnimator.ofFloat(
            textView,
            View.TRANSLATION_X,
            container.width.toFloat(),
            -textView.width.toFloat()
        ).apply {
            startDelay = configuration.startEndAnimationDelayMillis
            duration = configuration.marqueeAnimationDurationMillis
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                private var isCancelled = false

                override fun onAnimationCancel(animation: Animator) {
                    isCancelled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    marqueeAnimator = null
                    if (!isCancelled) {
                        pendingEnd = endRunnable
                        container.postDelayed(endRunnable, configuration.startEndAnimationDelayMillis)
                    }
                }
            })
            start()
        }
    }

    /**
     * Stops the scroll and drops a pending onEnd; the text goes back to its resting place.
     */
    fun cancelAnimations() {
        marqueeAnimator?.cancel()
        marqueeAnimator = null
        pendingEnd?.let { container.removeCallbacks(it) }
        pendingEnd = null
        textView.translationX = 0f
    }
}
