/*
 * Gives the view a rectangular background with rounded corners, filled with the alternate
 * background colour.
 */
package tv.twitch.android.core.ui.kit.primitives.placeholder

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import tv.twitch.android.core.resources.R

/**
 * A grey rounded rectangle standing in for text or an image while content loads.
 */
class PlaceholderRoundedRectangle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    init {
        background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // getDimension converts the dimension resource into pixels for this display, the unit
            // cornerRadius takes, and all four corners use that radius.
            cornerRadius = context.resources.getDimension(R.dimen.default_margin_half)
            setColor(ContextCompat.getColor(context, R.color.background_alt))
        }
    }
}
