/*
 * Styles a single-line TextView that ellipsizes at its end as a tag, and hosts it as the frame
 * layout's only child. The constructor configures the TextView, adds it, then reads XML
 * attributes. Assigning size picks the typography and padding, and setOverlay picks the text color
 * and background drawable. Text and click listeners pass straight through to the inner TextView.
 */
package tv.twitch.android.core.ui.kit.primitives.tag

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.resources.R as ResourcesR
import tv.twitch.android.core.ui.kit.principles.typography.Typography
import tv.twitch.android.core.ui.kit.principles.typography.setTypeface
import tv.twitch.android.core.ui.kit.util.TwitchSingleViewFrameLayout
import tv.twitch.android.core.ui.kit.util.useAttributes

class Tag : TwitchSingleViewFrameLayout<TextView> {
    override val view: TextView = TextView(context)

    var text: CharSequence
        get() = view.text
        set(value) {
            view.text = value
        }

    var size: TagSize = TagSize.DEFAULT
        set(value) {
            // Each branch yields the typography, then the horizontal padding resource, then the
            // vertical padding resource, destructured in that order.
            val (typography, horizontalPaddingResId, verticalPaddingResId) = when (value) {
                TagSize.DEFAULT -> {
                    // Only DEFAULT clears compound drawables, so switching to LARGE keeps any that
                    // are already set.
                    view.setCompoundDrawables(null, null, null, null)
                    Triple(Typography.CAPTION, R.dimen.margin_8, R.dimen.space_0_5)
                }
                TagSize.LARGE -> {
                    Triple(Typography.HEADLINE_SMALL, R.dimen.space_1_5, R.dimen.margin_8)
                }
            }

            view.setTypeface(typography)

            val horizontalPadding = resources.getDimensionPixelSize(horizontalPaddingResId)
            val verticalPadding = resources.getDimensionPixelSize(verticalPaddingResId)

            view.setPadding(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding
            )

            // The backing field is stored only after styling, so the getter reports the size last
            // applied.
            field = value
        }

    private var isOverlay: Boolean = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0, defStyleRes: Int = 0)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        view.setTypeface(Typography.CAPTION)
        view.compoundDrawablePadding = view.resources.getDimensionPixelSize(R.dimen.space_0_5)
        view.setIncludeFontPadding(false)
        view.isSingleLine = true
        view.ellipsize = TextUtils.TruncateAt.END
        addView(view)

        useAttributes(attrs, R.styleable.Tag) {
            // A missing attribute gives -1, which falls back to DEFAULT, while 0 and 1 map by
            // ordinal to DEFAULT and LARGE. Assigning here runs the setter, so padding is applied
            // even though the field already starts at DEFAULT.
            size = getInt(R.styleable.Tag_tag_size, -1).takeIf { it >= 0 }
                ?.let { TagSize.values()[it] } ?: TagSize.DEFAULT
            // This is called whether or not the attribute is present, so colors and background are
            // always set.
            setOverlay(getBoolean(R.styleable.Tag_isOverlay, false))
            getString(R.styleable.Tag_tag_text)?.let { text = it }
        }
    }

    /**
     * Forwards the listener to the inner TextView, so clicks are delivered from the text view
     * rather than this frame.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        view.setOnClickListener(listener)
    }

    fun setOverlay(isOverlay: Boolean) {
        this.isOverlay = isOverlay
        if (isOverlay) {
            view.setTextColor(ContextCompat.getColor(context, ResourcesR.color.overlay_text))
            view.background = ContextCompat.getDrawable(context, R.drawable.core_ui_tag_background_overlay)
        } else {
            view.setTextColor(ContextCompat.getColor(context, ResourcesR.color.text_alt_2))
            view.background = ContextCompat.getDrawable(context, R.drawable.core_ui_tag_background_themed)
        }
    }
}
