/*
 * Animates a prediction highlight: a looping swap between the event title and the outcome text, a
 * progress bar that drains to zero over the time left, and marquee messages over a background
 * view. The title/outcome swap is one AnimatorSet built at construction and restarted by its own
 * end listener. The progress animator and the marquee helper are held apart so each can be
 * cancelled alone. The description and progress cancel methods strip listeners before cancelling,
 * so no end callback restarts the loop or reports completion.
 */
package tv.twitch.android.shared.community.points.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import java.util.concurrent.TimeUnit
import tv.twitch.android.app.core.Experience
import tv.twitch.android.shared.ui.elements.animation.MarqueeTextViewAnimation
import tv.twitch.android.shared.ui.elements.animation.MarqueeTextViewAnimation.AnimationConfiguration

class PredictionHighlightAnimation(
    private val outcomeText: TextView,
    private val eventTitleText: TextView,
    private val progressBar: ProgressBar,
    private val marqueeText: TextView,
    private val marqueeBg: View,
    private val experience: Experience
) {
    private var progressAnimator: ObjectAnimator? = null
    private val marqueeTextViewAnimation =
        MarqueeTextViewAnimation(marqueeBg, marqueeText, experience)

    /**
     * Each animator waits 4000 ms and then runs 250 ms, and before() starts the second pair of
     * each view when that view's first animation ends. At 4.0 s the title fades out moving up 64
     * while the outcome fades in rising from 64 below. At 8.25 s the title returns from below and
     * the outcome fades out upward. A cycle ends at 8.5 s.
     */
    private val animatorSet = AnimatorSet().apply {
        play(createFadeOutAnimation(eventTitleText)).with(createSlideOutAnimation(eventTitleText))
            .before(createFadeInAnimation(eventTitleText)).before(createSlideInAnimation(eventTitleText))
        play(createFadeInAnimation(outcomeText)).with(createSlideInAnimation(outcomeText))
            .before(createFadeOutAnimation(outcomeText)).before(createSlideOutAnimation(outcomeText))
    }

    private fun createFadeInAnimation(view: View) = ObjectAnimator
        .ofFloat(view, "alpha", 0f, 1f)
        .apply { setAnimationTiming(this) }

    private fun createFadeOutAnimation(view: View) = ObjectAnimator
        .ofFloat(view, "alpha", 1f, 0f)
        .apply { setAnimationTiming(this) }

    private fun createSlideInAnimation(view: View) = ObjectAnimator
        .ofFloat(view, "translationY", 64f, 0f)
        .apply { setAnimationTiming(this) }

    private fun createSlideOutAnimation(view: View) = ObjectAnimator
        .ofFloat(view, "translationY", 0f, -64f)
        .apply { setAnimationTiming(this) }

    private fun repeatAnimation(set: AnimatorSet): Animator {
        // A set that is already running is left alone, so repeated calls neither stack restart
        // listeners nor restart a cycle midway.
        if (!set.isStarted) {
            set.removeAllListeners()
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    set.start()
                }
            })
            set.start()
        }
        return set
    }

    private fun setAnimationTiming(animator: ObjectAnimator) {
        animator.startDelay = 4000
        animator.duration = 250
    }

    fun cancelAnimationsAndResetTextViews() {
        cancelDescriptionTextAnimations()
        cancelProgressAnimation()
        cancelMarqueeAnimations()
    }

    fun cancelDescriptionTextAnimations() {
        // Listeners are removed first because cancel() also delivers onAnimationEnd, which would
        // otherwise start the set again.
        animatorSet.removeAllListeners()
        animatorSet.cancel()

        // Reset the text views if it was left in a half animated state.
        eventTitleText.alpha = 1f
        eventTitleText.translationY = 0f
        outcomeText.alpha = 0f
        outcomeText.translationY = 0f
    }

    fun cancelMarqueeAnimations() {
        marqueeBg.visibility = View.INVISIBLE
        marqueeTextViewAnimation.cancelAnimations()
    }

    fun cancelProgressAnimation() {
        // Removing listeners first keeps the caller's listenerAdapter from treating the cancel as
        // an end. The animator object is kept, but because it is no longer started, the next
        // startProgressAnimation builds a new one.
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
    }

    fun doubleMarqueeAnimation(firstText: String, secondText: String) {
        marqueeBg.visibility = View.VISIBLE
        marqueeText.text = firstText

        // The second text is set only inside the block passed to the SHORT run, and the background
        // is hidden only in the block passed to the LONG run.
        marqueeTextViewAnimation.animate(AnimationConfiguration.SHORT) {
            marqueeText.text = secondText

            marqueeTextViewAnimation.animate(AnimationConfiguration.LONG) {
                marqueeBg.visibility = View.INVISIBLE
            }
        }
    }

    fun singleMarqueeAnimation(text: String) {
        marqueeBg.visibility = View.VISIBLE
        marqueeText.text = text

        marqueeTextViewAnimation.animate(AnimationConfiguration.LONG) {
            marqueeBg.visibility = View.INVISIBLE
        }
    }

    fun startDescriptionTextAnimation() = repeatAnimation(animatorSet)

    /**
     * Duration and timeRemaining are milliseconds; the bar's max is set to the duration, so two
     * minutes gives max 120000. Without timeRemaining the bar starts full.
     */
    fun startProgressAnimation(listenerAdapter: AnimatorListenerAdapter, duration: Long = TimeUnit.MINUTES.toMillis(2), timeRemaining: Long = duration) {
        // With duration 120000 and timeRemaining 30000, the bar starts a quarter full and drains
        // over 30 s.
        progressBar.max = duration.toInt()
        progressBar.progress = timeRemaining.toInt()

        // While an earlier animator is still running, this call only resets max and progress and
        // does not attach listenerAdapter.
        if (progressAnimator == null || (progressAnimator?.isStarted != null && !progressAnimator!!.isStarted)) {
            // Animates progress down to zero over the time remaining, so the bar empties linearly
            // and ends when the prediction window does; a window already past ends at once.
            progressAnimator = ObjectAnimator
                .ofInt(progressBar, "progress", 0)
                .apply {
                    // Because the animator is given only the end value 0, it reads its start from
                    // the bar's current progress, which is the timeRemaining set above.
                    interpolator = linearInterpolator
                    this.duration = timeRemaining.coerceAtLeast(0L)
                    addListener(listenerAdapter)
                    start()
                }
        }
    }

    companion object {
        private val linearInterpolator = LinearInterpolator()
    }
}
