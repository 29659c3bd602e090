/*
 * Applies the semibold Roobert font and the section header size, switches on all caps, then
 * applies the attribute color.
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
 * [Header] is an [AppCompatTextView] for section heading text, shown in all caps.
 */
class Header : AppCompatTextView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defAttrStyleRes: Int = 0) : super(context, attrs, defAttrStyleRes) {
        typeface = ResourcesCompat.getFont(context, ResourcesR.font.roobert_semibold)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.section_header_text_size))
        // All caps changes only how the text is displayed, so getText still returns the original
        // casing.
        isAllCaps = true
        setTextColorFromAttributes(attrs)
    }
}
