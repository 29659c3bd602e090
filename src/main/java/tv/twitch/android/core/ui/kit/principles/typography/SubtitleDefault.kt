/*
 * Default subtitle preset that uses the medium Roobert font at the subtitle size, with the color
 * read from attributes.
 */
package tv.twitch.android.core.ui.kit.principles.typography

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.resources.R as ResourcesR

class SubtitleDefault : AppCompatTextView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defAttrStyleRes: Int = 0) : super(context, attrs, defAttrStyleRes) {
        // Set after super, so it overrides any typeface a layout supplies.
        typeface = ResourcesCompat.getFont(context, ResourcesR.font.roobert_medium)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.subtitle_text_size))
        setTextColorFromAttributes(attrs)
    }
}
