package tv.twitch.android.core.ui.kit.primitives

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import tv.twitch.android.core.ui.kit.R

/**
 * Wraps one anchor view and draws a count badge over its top-end corner; the badge is created
 * first so it is always a child before any anchor is added.
 */
class NumberBadgeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

    private val initOffset = context.resources.getDimensionPixelSize(R.dimen.component_number_badge_offset)
    private val badgePaddingHorizontal = context.resources.getDimensionPixelSize(R.dimen.component_number_badge_horizontal_padding)
    /**
     * Width added per character of badge text; the badge's own horizontal padding is subtracted
     * once here and added back once in the offset, so one character gives exactly initOffset.
     */
    private val offsetPerChar: Int = initOffset - badgePaddingHorizontal
    private val badge = AppCompatTextView(context).apply {
        id = generateViewId()
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.END or Gravity.TOP
            // Negative top margin lifts the badge into the top padding reserved in init, so it
            // overhangs the anchor instead of pushing it down.
            topMargin = initOffset * -1
        }
        val verticalPadding = context.resources.getDimensionPixelSize(R.dimen.component_number_badge_vertical_padding)
        setPaddingRelative(badgePaddingHorizontal, verticalPadding, badgePaddingHorizontal, verticalPadding)
        includeFontPadding = false
        background = ContextCompat.getDrawable(context, R.drawable.badge_background)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(tv.twitch.android.core.resources.R.dimen.font_xsmall))
        setTextColor(ContextCompat.getColor(context, tv.twitch.android.core.ui.kit.resources.R.color.white))
        ellipsize = TextUtils.TruncateAt.END
        elevation = context.resources.getDimensionPixelSize(R.dimen.component_number_badge_elevation).toFloat()
        outlineProvider = null
        setSingleLine()
        visibility = View.GONE
    }

    var anchorView: View? = null
        set(value) {
            // Goes through the addView override, which drops a previous anchor before this one is
            // added; null only removes the previous anchor.
            if (value != null) addView(value) else field?.let { removeView(it) }
            field = value
        }

    var number: Int = 0
        set(value) {
            // Runs before the field is stored; the offset check compares against the badge's
            // current text, not this field.
            setNumberAndApplyOffset(value)
            field = value
        }

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Reserves room above and to the end of the anchor for the overhanging badge;
        // clipToPadding false lets it draw there.
        setPaddingRelative(0, initOffset, initOffset, 0)
        clipToPadding = false
        addView(badge)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        // Remove the first child (should be the anchor view) when another child other than the number badge is added
        if (child.id != badge.id && childCount > 1) {
            removeViewAt(0)
        }
        super.addView(child, index, params)
        // Ensure the badge is always on top of the anchor view
        if (child.id != badge.id) {
            // Later children draw on top, so the badge is moved back to the top after each anchor
            // add.
            badge.bringToFront()
        }
    }

    private fun setNumberAndApplyOffset(num: Int) {
        // Zero and negatives hide the badge; above 99 a fixed string replaces the digits.
        val numberStr: String? = if (num > 0) {
            if (num <= 99) {
                num.toString()
            } else {
                context.getString(tv.twitch.android.core.strings.R.string.too_many_unread)
            }
        } else {
            null
        }

        numberStr?.let {
            badge.visibility = View.VISIBLE
            // Start the offset on the 2nd digit. This makes it so from 1-9, the white space between
            // the edge of the anchor view and the number badge is uniform across all anchor views
            // Then for each character, increase the margin & padding by the same width of each digit
            if (badge.text.length != it.length) {
                // Example: two digits give offsetPerChar * 2 + badgePaddingHorizontal, which
                // equals 2 * initOffset - badgePaddingHorizontal.
                val offset = offsetPerChar * it.length + badgePaddingHorizontal
                (badge.layoutParams as LayoutParams).apply {
                    marginEnd = offset * -1
                    badge.layoutParams = this
                }
                // Clip the lines at their final location so that if the number badge increases in
                // size of characters, it will still show all lines properly
                setPaddingRelative(0, initOffset, offset, 0)
            }

            badge.text = it
        } ?: run {
            // Leaves the old text, margin and padding in place; showing the same length again
            // skips the relayout.
            badge.visibility = View.GONE
        }
    }
}
