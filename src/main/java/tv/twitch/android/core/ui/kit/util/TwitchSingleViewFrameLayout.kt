package tv.twitch.android.core.ui.kit.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * This is a frame layout meant to be used by base class components that only contains one view as a child
 * Only [view] is measured and laid out
 */
abstract class TwitchSingleViewFrameLayout<T : View> : ViewGroup {
    /**
     * The only child that is measured and laid out. Any other children are ignored.
     */
    internal abstract val view: T

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun checkLayoutParams(p: LayoutParams?): Boolean {
        // Only margin params are accepted because onMeasure casts the child's params to
        // MarginLayoutParams.
        return p is ViewGroup.MarginLayoutParams
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
        // Keeps the incoming size, and the margins when the params carry them.
        return when (p) {
            is MarginLayoutParams -> MarginLayoutParams(p)
            else -> MarginLayoutParams(p)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Placed at the top-left padding corner, offset by the child's left and top margins.
        val lp = view.layoutParams as MarginLayoutParams
        val left = paddingLeft + lp.leftMargin
        val top = paddingTop + lp.topMargin
        view.layout(
                left,
                top,
                left + view.measuredWidth,
                top + view.measuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, 0)
        val lp = view.layoutParams as MarginLayoutParams
        // The margins of the child plus this view's padding, e.g. 100 + 8 + 8 + 4 + 4 gives 124.
        val width = view.measuredWidth + lp.marginStart + lp.marginEnd + paddingStart + paddingEnd
        val height = view.measuredHeight + lp.topMargin + lp.bottomMargin + paddingTop + paddingBottom
        // resolveSize clamps the desired size to the parent's measure spec, for example capping it
        // at an AT_MOST limit.
        setMeasuredDimension(
                resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec)
        )
    }
}
