/*
 * Gives the view an oval background filled with the alternate background colour.
 */
package tv.twitch.android.core.ui.kit.primitives.placeholder

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import tv.twitch.android.core.resources.R

/**
 * A grey circle standing in for an avatar while content loads.
 */
class PlaceholderCircle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    init {
        background = GradientDrawable().apply {
            // An oval fills the view's bounds, so it is round only when width equals height; a 40
            // by 20 view shows an ellipse.
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(context, R.color.background_alt))
        }
    }
}
