/*
 * Slides a header container vertically by animating its translationY between minus its height,
 * fully above, and zero. startHeaderAnimationIn slides the header in, holds it for the delay, then
 * slides it out; startDelayedHeaderAnimationOut only waits and slides out. One AnimatorSet is
 * tracked at a time, and when it ends the listener resets the container and publishes
 * AnimationFinished through eventObserver. Neither start method cancels a tracked animation, so
 * callers use isAnimating and cancelOngoingAnimation to avoid overlapping sets.
 */
package tv.twitch.android.shared.leaderboards.header

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import io.reactivex.Flowable
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

class LeaderboardsHeaderAnimator(private val headerContainer: ViewGroup) {

    sealed class Event : ViewDelegateEvent {
        object AnimationFinished : Event()
    }

    private var ongoingAnimation: AnimatorSet? = null
    private val animationEventDispatcher = EventDispatcher<Event>()

    fun isAnimating() = ongoingAnimation != null

    /**
     * Listeners are removed before cancel so cancelling does not fire onAnimationEnd, which would
     * re-enter here and push an AnimationFinished event; translationY returns to 0, the resting
     * position.
     */
    fun cancelOngoingAnimation() {
        ongoingAnimation?.removeAllListeners()
        ongoingAnimation?.cancel()
        ongoingAnimation = null
        headerContainer.translationY = 0f
    }

    fun startHeaderAnimationIn() {
        val animatorIn = createHeaderAnimator(true)
        // The second animator runs the reverse direction, and its startDelay takes effect after
        // the first ends, so the header holds for 5000 ms before sliding back up.
        val delayAnimator = createHeaderAnimator(false)
        delayAnimator.startDelay = HEADER_ANIMATION_DELAY_MS

        val set = AnimatorSet().apply {
            addListener(createAnimationListener())
            playSequentially(animatorIn, delayAnimator)
        }
        ongoingAnimation = set
        set.start()
    }

    fun startDelayedHeaderAnimationOut() {
        val headerAnimatorOut = createHeaderAnimator(false)
        headerAnimatorOut.startDelay = HEADER_ANIMATION_DELAY_MS

        val set = AnimatorSet().apply {
            addListener(createAnimationListener())
            play(headerAnimatorOut)
        }
        ongoingAnimation = set
        set.start()
    }

    private fun createHeaderAnimator(isAnimatingIn: Boolean): Animator {
        // Height is read when the animator is built, so the container must already be laid out;
        // with height 0 both ends are 0 and nothing moves. E.g. height 120 px: in runs -120 to 0,
        // out runs 0 to -120.
        val headerContainerHeight = headerContainer.height.toFloat()
        val animationStartValue = if (isAnimatingIn) {
            -headerContainerHeight
        } else 0f
        val animationEndValue = if (isAnimatingIn) {
            0f
        } else -headerContainerHeight
        return ObjectAnimator.ofFloat(
                headerContainer, View.TRANSLATION_Y, animationStartValue, animationEndValue
        ).apply {
            duration = HEADER_ANIMATION_DURATION_MS
        }
    }

    private fun createAnimationListener(): AnimatorListenerAdapter {
        return object : AnimatorListenerAdapter() {
            /**
             * Runs on natural end; cancelOngoingAnimation removes this listener and clears
             * ongoingAnimation, so isAnimating is false before the event is pushed.
             */
            override fun onAnimationEnd(animation: Animator) {
                cancelOngoingAnimation()
                animationEventDispatcher.pushEvent(Event.AnimationFinished)
            }
        }
    }

    fun eventObserver(): Flowable<Event> = animationEventDispatcher.eventObserver()

    companion object {
        const val HEADER_ANIMATION_DURATION_MS = 200L
        const val HEADER_ANIMATION_DELAY_MS = 5000L
    }
}
