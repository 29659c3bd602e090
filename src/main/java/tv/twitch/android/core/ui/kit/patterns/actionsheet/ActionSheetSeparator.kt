/*
 * Draws a full-width rule in the border colour, and its own measuring pins the height to one
 * pixel.
 */
package tv.twitch.android.core.ui.kit.patterns.actionsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import tv.twitch.android.core.resources.R

/**
 * A one-pixel line between groups of rows of an [ActionSheet].
 */
class ActionSheetSeparator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.border_base))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height spec is ignored, so the rule is one physical pixel tall at any density, not
        // one dp.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 1)
    }
}
