/*
 * Semibold footnote preset that uses the semibold Roobert font, but takes its size from the
 * caption_text_size dimension rather than a footnote one.
 */
package tv.twitch.android.core.ui.kit.principles.typography

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.resources.R as ResourcesR

class FootnoteSemibold : AppCompatTextView {
    /**
     * For creating the view in code, this constructor delegates with null attributes, so only
     * default colors apply.
     */
    constructor(context: Context) : this(context, null)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defAttrStyleRes: Int = 0) : super(context, attrs, defAttrStyleRes) {
        typeface = ResourcesCompat.getFont(context, ResourcesR.font.roobert_semibold)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.caption_text_size))
        setTextColorFromAttributes(attrs)
    }
}
