/*
 * Draws a small status badge whose drawable and pixel size come from XML attributes, and can
 * optionally show a repeating pulse. When animation is on, a second copy of the image is stacked
 * over the first; that copy grows and fades out, snaps back, and waits before pulsing again.
 * Attaching to the window or becoming VISIBLE tries to start the pulse. Detaching or becoming
 * INVISIBLE or GONE cancels the animator and any pending restart.
 */
package tv.twitch.android.shared.ui.elements.status

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import tv.twitch.android.core.ui.kit.util.useAttributes
import tv.twitch.android.shared.ui.elements.R

class StatusIndicator @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private var animateView: Boolean = false
    /**
     * Holds the top copy that pulses; it stays null when the animate attribute is false, so no
     * pulse ever runs.
     */
    private var animatedView: View? = null
    /**
     * The pending delayed restart, kept so stopAnimation can remove it from the handler.
     */
    private var animationRunnable: Runnable? = null
    /**
     * Stays non-null from the first start until stopAnimation, which blocks duplicate starts from
     * attach and visibility changes.
     */
    private var viewPropertyAnimator: ViewPropertyAnimator? = null

    init {
        useAttributes(attributeSet, R.styleable.StatusIndicator) {
            val animated = getBoolean(R.styleable.StatusIndicator_statusIndicatorAnimate, false)
            animateView = animated

            val sizeValue = getInt(R.styleable.StatusIndicator_statusIndicatorSize, -1)
            // The attribute index selects by enum position, so 0 gives SMALL and 2 gives LARGE; a
            // missing attribute reads -1 and falls back to MEDIUM.
            val size = if (sizeValue >= 0) Size.entries.toTypedArray()[sizeValue] else Size.MEDIUM

            val typeValue = getInt(R.styleable.StatusIndicator_statusIndicatorType, -1)
            val indicatorType = if (typeValue >= 0) Type.entries.toTypedArray()[typeValue] else Type.NEW_ITEM
            initView(indicatorType.typeDrawableRes, context.resources.getDimensionPixelSize(size.sizeDimenRes), animated)
        }

        // Screen readers skip this view and both of its images.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    private fun addIndicatorView(@DrawableRes src: Int, size: Int): View {
        val view = AppCompatImageView(context)
        view.setImageResource(src)
        addView(view)

        // Initialize width and height of view
        view.layoutParams.width = size
        view.layoutParams.height = size
        // Reassigning the params makes the view request a new layout, so the new width and height
        // take effect.
        view.layoutParams = view.layoutParams

        return view
    }

    private fun initView(@DrawableRes src: Int, size: Int, animated: Boolean) {
        // The static image is added first so that the animated copy, added later, draws on top of
        // it.
        addIndicatorView(src, size)

        if (animated) {
            // Keep a reference to the view to be animated
            animatedView = addIndicatorView(src, size)
        }
    }

    private fun startAnimation(view: View) {
        // One pulse lasts 1500 ms, and the next one is posted 3500 ms after it ends, so pulses
        // begin about every 5 seconds.
        val duration = 1500L
        val scale = 3f

        viewPropertyAnimator = view.animate().apply {
            setDuration(duration)
            scaleX(scale)
            scaleY(scale)
            alpha(0f)
            withEndAction {
                view.scaleX = 1f
                view.scaleY = 1f
                view.alpha = 1f

                // Wait and retry
                val runnable = Runnable { tryStartAnimation(true) }
                // With no handler, as after detaching, no further pulse is scheduled.
                view.handler?.postDelayed(runnable, duration + 2000L)
                animationRunnable = runnable
            }
        }
    }

    private fun stopAnimation() {
        viewPropertyAnimator?.cancel()
        viewPropertyAnimator = null

        animationRunnable?.let {
            animatedView?.handler?.removeCallbacks(it)
            animationRunnable = null
        }
    }

    private fun tryStartAnimation(retrying: Boolean = false) {
        // Hidden views never start, so invisible badges use no animation time.
        if (visibility != VISIBLE) return

        val animationView = animatedView ?: return
        // Only the delayed restart passes retrying as true, which lets it run while the old
        // animator reference is still set.
        if (viewPropertyAnimator != null && !retrying) return

        startAnimation(animationView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        tryStartAnimation()
    }

    override fun onDetachedFromWindow() {
        // Pending callbacks are cleared while the view can still reach its handler.
        stopAnimation()

        super.onDetachedFromWindow()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        when (visibility) {
            VISIBLE -> tryStartAnimation()
            INVISIBLE, GONE -> stopAnimation()
        }
    }

    /**
     * Entry order must match the integer values of the size attribute, because the value is used
     * as an index.
     */
    private enum class Size(@DimenRes val sizeDimenRes: Int) {
        SMALL(R.dimen.status_indicator_size_small),
        MEDIUM(R.dimen.status_indicator_size_medium),
        LARGE(R.dimen.status_indicator_size_large),
    }

    private enum class Type(@DrawableRes val typeDrawableRes: Int) {
        NEW_ITEM(R.drawable.new_item_indicator),
        NON_DEFAULT(R.drawable.non_default_indicator),
    }

    companion object
}
