/*
 * Shows a short label as a rounded, colored chip: a FrameLayout holds one single-line, all-caps
 * text view, and three properties drive it. pillSize sets the frame's padding and the text size,
 * pillType sets the text color and tints a rounded background, and pillText sets the text. Every
 * change goes through a setter, so init assigns size and type once, from XML attributes or
 * defaults, to give each pill its padding and colors.
 */
package tv.twitch.android.core.ui.kit.primitives

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import tv.twitch.android.core.ui.kit.R

class Pill @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The text view becomes the frame's only child as soon as it is created, before init styles
     * it.
     */
    private val textView = AppCompatTextView(context).apply { addView(this) }

    var pillText: String? = null
        set(value) {
            textView.text = value
            field = value
        }

    /**
     * A property initializer does not run the setter, so MEDIUM here only takes effect once init
     * assigns it.
     */
    var pillSize: PillSize = PillSize.MEDIUM
        set(value) {
            val verticalPadding = context.resources.getDimensionPixelSize(value.paddingVerticalRes)
            val horizontalPadding = context.resources.getDimensionPixelSize(value.paddingHorizontalRes)

            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(value.textSizeRes))
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            field = value
        }

    var pillType: PillType = PillType.INFO
        set(value) {
            textView.setTextColor(ContextCompat.getColor(context, value.textColorRes))
            // The same rounded drawable is loaded on every type change; only its tint differs
            // between types.
            background = ContextCompat.getDrawable(context, R.drawable.pill_rounded_background)
            backgroundTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context,
                        value.backgroundColorRes
                    )
                )
            field = value
        }

    init {
        textView.apply {
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            isAllCaps = true
            includeFontPadding = false
            typeface = ResourcesCompat.getFont(context, tv.twitch.android.core.resources.R.font.roobert_semibold)
        }

        attrs?.let {
            context.obtainStyledAttributes(attrs, R.styleable.Pill).apply {
                getString(R.styleable.Pill_pillText)?.let {
                    pillText = it
                }
                // The attribute integer indexes PillSize.values(), so the enum's declaration order
                // must match the attribute's values.
                getInt(R.styleable.Pill_pillSize, -1).also {
                    // A missing size attribute falls back to MEDIUM, so padding and text size are
                    // always applied.
                    pillSize = if (it >= 0) PillSize.values()[it] else PillSize.MEDIUM
                }
                getInt(R.styleable.Pill_pillType, -1).also {
                    // A missing type attribute falls back to INFO, so background and text color are
                    // always applied.
                    pillType = if (it >= 0) PillType.values()[it] else PillType.INFO
                }
                recycle()
            }
        } ?: run {
            pillSize = PillSize.MEDIUM
            pillType = PillType.INFO
        }
    }

    /**
     * The pillSize setter applies equal top and bottom padding, so paddingBottom equals the text
     * view's offset from the pill's top, and the sum lands on the text's baseline.
     */
    override fun getBaseline(): Int {
        // textView baseline + own bottom padding
        return textView.baseline + paddingBottom
    }
}
