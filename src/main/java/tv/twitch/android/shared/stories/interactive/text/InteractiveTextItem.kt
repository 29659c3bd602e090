package tv.twitch.android.shared.stories.interactive.text

import android.content.Context
import android.graphics.PointF
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import tv.twitch.android.shared.stories.interactive.InteractiveItem
import tv.twitch.android.shared.stories.interactive.InteractiveItemType

/**
 * Text item drawn by a TextView; the style is applied to the view each time it is assigned.
 */
class InteractiveTextItem(
    private val textView: TextView,
    info: InteractiveItem.InteractiveItemInfo,
    style: InteractiveTextStyle
) : InteractiveItem(textView, info) {

    var style: InteractiveTextStyle = style
        set(value) {
            field = value
            applyStyle()
        }

    init {
        applyStyle()
    }

    override val type: InteractiveItemType
        get() = InteractiveItemType.Text(scale, style.textColor, style.textAlignment)

    /**
     * Text colour as #RRGGBB, resolved from the style's colour resource.
     */
    val textColorHex: String
        get() = String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(textView.context, style.textColor))

    private fun applyStyle() {
        textView.typeface = ResourcesCompat.getFont(textView.context, style.textFont)
        textView.textAlignment = style.textAlignment
        textView.setTextColor(ContextCompat.getColor(textView.context, style.textColor))
        textView.setBackgroundColor(ContextCompat.getColor(textView.context, style.textBackgroundColor))
    }

    /**
     * Size is in pixels, as measured by the editor; bounds are refreshed for the new extent.
     */
    fun setText(text: String, width: Int, height: Int, textSize: Float) {
        textView.text = text
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        textView.layoutParams = ViewGroup.LayoutParams(width, height)
        updateBoundsInfo()
    }

    override fun toString() = textView.text.toString()

    companion object {
        /**
         * Empty text with the default style, as a zero-size rect centred on the given point.
         */
        fun create(context: Context, location: PointF): InteractiveTextItem {
            val info = InteractiveItem.InteractiveItemInfo(
                InteractiveItem.createCenteredRect(location.x, location.y, 0f, 0f)
            )
            return InteractiveTextItem(TextView(context), info, InteractiveTextStyle.createDefault(context))
        }
    }
}
