/*
 * All styling happens in the main constructor, and the trailing one-argument constructor forwards
 * null attributes for creation from code.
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
 * [TitleExtraLarge] is an [AppCompatTextView] using the bold typeface and the extra large title
 * text size.
 */
class TitleExtraLarge : AppCompatTextView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defAttrStyleRes: Int = 0) : super(context, attrs, defAttrStyleRes) {
        typeface = ResourcesCompat.getFont(context, ResourcesR.font.roobert_bold)
        // The size comes in as pixels, so the PX unit applies it without further scaling.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.title_extra_large_text_size))
        setTextColorFromAttributes(attrs)
    }

    /**
     * This constructor lets the view be created in code, forwarding null as the attribute set.
     */
    constructor(context: Context) : this(context, null)
}
