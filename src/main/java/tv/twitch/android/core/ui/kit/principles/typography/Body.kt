/*
 * Body copy preset that sets the regular Roobert font and the body text size, then the text color
 * from XML attributes. The one-argument constructor passes null attributes.
 */
package tv.twitch.android.core.ui.kit.principles.typography

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.resources.R as ResourcesR

class Body : AppCompatTextView {
    constructor(context: Context) : this(context, null)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defAttrStyleRes: Int = 0) : super(context, attrs, defAttrStyleRes) {
        typeface = ResourcesCompat.getFont(context, ResourcesR.font.roobert_regular)
        // getDimension already returns pixels, so the PX unit keeps the size from being scaled
        // twice.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.body_text_size))
        setTextColorFromAttributes(attrs)
    }
}
