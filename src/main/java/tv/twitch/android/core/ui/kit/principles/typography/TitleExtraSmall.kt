/*
 * Styling is applied in a single constructor after super has read the XML attributes. There is no
 * one-argument constructor.
 */
package tv.twitch.android.core.ui.kit.principles.typography

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.resources.R as ResourcesR

/**
 * [TitleExtraSmall] is an [AppCompatTextView] using the semibold typeface and the small headline
 * text size.
 */
class TitleExtraSmall : AppCompatTextView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defAttrStyleRes: Int = 0) : super(context, attrs, defAttrStyleRes) {
        typeface = ResourcesCompat.getFont(context, ResourcesR.font.roobert_semibold)
        // Reuses the headline_small dimension, the same size Tag picks for LARGE through
        // Typography.HEADLINE_SMALL.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.headline_small_text_size))
        setTextColorFromAttributes(attrs)
    }
}
