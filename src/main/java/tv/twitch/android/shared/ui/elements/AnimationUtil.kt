/*
 * Fades views in or out and slides them in or out, all through the view's property animator. Every
 * fade goes through setViewVisibilityWithOptionalAlphaAnimation, which animates alpha and only
 * sets the final visibility once the animation ends. Slide-ins make the view VISIBLE, then wait
 * for a one-shot pre-draw callback so that width or height is measured before the offset is
 * applied. Slide-outs animate away by the current size and then hide the view. The extension
 * helpers turn listener adapters into lambdas, run code once before the next draw, and pin a
 * TextView to its content width.
 */
package tv.twitch.android.shared.ui.elements

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

object AnimationUtil {

    // Interpolator used by the slide-in animations
    val DEFAULT_INTERPOLATOR = FastOutSlowInInterpolator()

    /**
     * Always fades. A view being hidden stays VISIBLE, and so still receives touches, until the
     * alpha animation ends.
     */
    fun setViewVisibilityWithAlphaAnimation(
        view: View?,
        isVisible: Boolean,
        duration: Long = 300,
        startDelay: Long = 0,
        onEnd: (() -> Unit)? = null
    ) {
        setViewVisibilityWithOptionalAlphaAnimation(source = view,
            isVisible = isVisible,
            shouldFade = true,
            duration = duration,
            startDelay = startDelay,
            onEnd = onEnd)
    }

    fun fadeIn(
        view: View?,
        duration: Long = 300,
        startDelay: Long = 0,
        onEnd: (() -> Unit)? = null
    ) {
        setViewVisibilityWithAlphaAnimation(view, true, duration, startDelay, onEnd)
    }

    /**
     * No end callback is passed, so callers cannot learn when the view has turned GONE.
     */
    fun fadeOut(
        view: View?,
        duration: Long = 300,
        startDelay: Long = 0
    ) {
        setViewVisibilityWithAlphaAnimation(view, false, duration, startDelay)
    }

    /**
     * The offset is applied inside the pre-draw callback because the width is only known after
     * measurement. For example, a 400px-wide view starts at translationX 400 and moves to 0 over
     * 300 ms.
     */
    fun slideInFromRight(view: View, onEnd: (() -> Unit)? = null) {
        view.visibility = VISIBLE
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The listener is removed first so it never reruns on later frames; returning true
                // lets this frame draw with the new offset.
                view.viewTreeObserver.removeOnPreDrawListener(this)
                view.translationX = view.width.toFloat()
                view.animate()
                    .translationX(0f)
                    .setDuration(300)
                    .setInterpolator(DEFAULT_INTERPOLATOR)
                    .withEndAction { onEnd?.invoke() }
                return true
            }
        })
    }

    fun slideOutRight(view: View, onEnd: (() -> Unit)? = null) {
        // Any leftover offset is reset so the slide always covers the full current width. The view
        // becomes GONE only after the slide finishes, and then onEnd runs.
        view.translationX = 0f
        view.animate()
            .translationX(view.width.toFloat())
            .setDuration(300)
            .withEndAction {
                view.visibility = GONE
                onEnd?.invoke()
            }
    }

    /**
     * Works like slideInFromRight, but offsets by the measured height and takes a caller-chosen
     * duration.
     */
    fun slideInFromBottom(view: View, duration: Long = 300, onEnd: (() -> Unit)? = null) {
        view.visibility = VISIBLE
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                view.viewTreeObserver.removeOnPreDrawListener(this)
                view.translationY = view.height.toFloat()
                view.animate()
                    .translationY(0f)
                    .setDuration(duration)
                    .setInterpolator(DEFAULT_INTERPOLATOR)
                    .withEndAction {
                        onEnd?.invoke()
                    }
                return true
            }
        })
    }

    fun slideOutDownwards(view: View, onEnd: (() -> Unit)? = null) {
        // Mirrors slideOutRight downward by the current height, hiding the view before onEnd runs.
        view.translationY = 0f
        view.animate()
            .translationY(view.height.toFloat())
            .setDuration(300)
            .withEndAction {
                view.visibility = GONE
                onEnd?.invoke()
            }
    }

    fun Animator.addListener(onStart: (() -> Unit)? = null,
                             onEnd: (() -> Unit)? = null) {
        val adapter = object : AnimatorListenerAdapter() {
            // onStart is wired only to the two-argument start callback. onEnd also runs after a
            // cancel, since Animator reports an end after cancellation.
            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                onStart?.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                onEnd?.invoke()
            }
        }
        addListener(adapter)
    }

    /**
     * onEnd comes before onStart, so a single trailing lambda becomes the end callback.
     */
    fun Transition.addListener(
        onEnd: () -> Unit = {},
        onStart: () -> Unit = {}
    ) {
        val adapter = object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                onStart()
            }

            override fun onTransitionEnd(transition: Transition) {
                onEnd()
            }
        }
        addListener(adapter)
    }

    /**
     * Runs [doOnPreDraw] once, right before this view is next drawn.
     */
    fun View.onPreDraw(doOnPreDraw: () -> Unit) {
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                viewTreeObserver.removeOnPreDrawListener(this)
                doOnPreDraw()
                return true
            }
        })
    }

    /**
     * In order for the view to resize correctly, we'll reset the minimum width, set
     * maximum width to infinity, and then set the layout params to 'wrap_content'. After the
     * view has been measured, reset it back to the measured size.
     */
    fun TextView.setUnboundedMeasuredWidth() {
        // layoutParams must already be set, or the width assignment below throws.
        minWidth = 0
        maxWidth = Int.MAX_VALUE
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        // A zero measure spec means UNSPECIFIED with size 0 on both axes, so the text measures to
        // its full desired width.
        measure(0, 0)
        // Both the layout params and the TextView's own width limits are pinned to that measured
        // value, so the next layout keeps exactly that width.
        layoutParams.width = measuredWidth
        setWidth(measuredWidth)
    }

    /** Set [View] visibility with an optional alpha animation.
     *  @param source view to be set inVisible/Visible
     *  @param isVisible boolean to set source
     *  @param shouldFade boolean determine if fade is animated or not
     *  @param onEnd runnable to execute on end of animation
     *  @param duration animation duration
     *  @param startDelay animation start delay
     */
    private fun setViewVisibilityWithOptionalAlphaAnimation(
        source: View?,
        isVisible: Boolean,
        shouldFade: Boolean,
        duration: Long,
        startDelay: Long,
        onEnd: (() -> Unit)?
    ) {
        source?.apply {
            if (shouldFade) {
                if (isVisible) {
                    this.visibility = VISIBLE
                }

                // Alpha always restarts from fully hidden or fully shown. A call made during a
                // running fade therefore jumps instead of continuing from the current alpha.
                this.alpha = if (isVisible) 0F else 1F
                this.animate()
                    .alpha(if (isVisible) 1F else 0F)
                    .setDuration(duration)
                    .setStartDelay(startDelay)
                    .withLayer()
                    .withEndAction {
                        // After a fade-out the view is GONE with alpha left at 0.
                        this.visibility = if (isVisible) VISIBLE else GONE
                        onEnd?.invoke()
                    }
                    .start()
            } else {
                // Without fading, visibility changes at once and alpha is left untouched.
                this.visibility = if (isVisible) VISIBLE else GONE
            }
        }
    }
}
