/*
 * Shows a text tag in a TextView with one content color, a semibold font and a shared background.
 * The tag is sized DEFAULT or LARGE and styled by a TagStyle. Size decides the text size, the
 * padding and whether an icon may show. Only LARGE shows the style's icon, placed after the text.
 * Both the size and style setters call maybeShowIconForStyle, so the icon follows whichever of
 * them changed last.
 */
package tv.twitch.android.core.ui.kit.primitives

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import tv.twitch.android.core.resources.R.dimen
import tv.twitch.android.core.resources.R.font
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.primitives.TagSize.DEFAULT
import tv.twitch.android.core.ui.kit.primitives.TagSize.LARGE
import tv.twitch.android.core.ui.kit.util.TwitchSingleViewFrameLayout
import tv.twitch.android.core.ui.kit.util.useAttributes

class FormTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : TwitchSingleViewFrameLayout<TextView>(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Read once and shared by the text color and the icon tint, so the two always match.
     */
    private val contentColor = ContextCompat.getColor(context, R.color.tag_content_color)

    override val view = TextView(context).apply {
        setTextColor(contentColor)
        typeface = ResourcesCompat.getFont(context, font.roobert_semibold)
        background = ContextCompat.getDrawable(context, R.drawable.form_tag_background)
        compoundDrawablePadding = resources.getDimensionPixelSize(dimen.default_margin_half)
        includeFontPadding = false
    }

    var size: TagSize = DEFAULT
        set(type) {

            // Each branch yields three resources in this order: text size, horizontal padding and
            // vertical padding.
            val (textSizeRes, paddingHRes, paddingVRes) = when (type) {
                DEFAULT -> {
                    // DEFAULT never shows an icon, so any icon left over from LARGE is cleared.
                    view.setCompoundDrawables(null, null, null, null)
                    Triple(
                        dimen.font_xsmall,
                        dimen.default_margin,
                        dimen.default_margin_one_third
                    )
                }
                LARGE -> {
                    // Uses the current style, so switching to LARGE restores the icon without
                    // setting the style again.
                    maybeShowIconForStyle(style)
                    Triple(
                        dimen.font_small_new,
                        dimen.default_margin_large,
                        dimen.default_margin_three_quarters
                    )
                }
            }

            // getDimension already returns pixels, so the size is given in pixel units to avoid
            // scaling it twice.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(textSizeRes))
            resources.getDimensionPixelSize(paddingHRes).let { paddingH ->
                resources.getDimensionPixelSize(paddingVRes).let { paddingV ->
                    view.setPadding(paddingH, paddingV, paddingH, paddingV)
                }
            }

            field = type
        }

    var style: TagStyle = TagStyle.DEFAULT
        set(type) {
            // When the tag is not LARGE, the new style is only stored, and the size setter applies
            // it later. Assigning the same style again skips the reload.
            if (type != field && size == LARGE) {
                maybeShowIconForStyle(type)
            }
            field = type
        }

    val text: CharSequence
        get() = view.text

    /**
     * Selection is kept on the inner TextView, so its drawable state reflects it.
     */
    override fun isSelected(): Boolean = view.isSelected

    override fun setSelected(selected: Boolean) {
        view.isSelected = selected
    }

    fun setText(value: CharSequence) {
        view.text = value
    }

    /**
     * setCompoundDrawables needs bounds, so they are first set from the drawable's intrinsic size.
     * A style with no image clears the icon. If the drawable fails to load, the previous icon
     * stays in place.
     */
    private fun maybeShowIconForStyle(style: TagStyle) {
        if (style.imageRes == null) {
            view.setCompoundDrawables(null, null, null, null)
        } else {
            ContextCompat.getDrawable(context, style.imageRes)?.let {
                it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                it.setTint(contentColor)
                view.setCompoundDrawables(null, null, it, null)
            }
        }
    }

    init {
        addView(view)

        useAttributes(attrs, R.styleable.FormTag) {
            // Read as an ordinal into TagSize, with -1 meaning absent and falling back to DEFAULT.
            // Size is applied before style.
            size = getInt(R.styleable.FormTag_formTag_size, -1)
                .takeIf { typeId ->
                    typeId >= 0
                }?.let { typeId ->
                    TagSize.values()[typeId]
                } ?: DEFAULT
            style = getInt(R.styleable.FormTag_formTag_style, -1)
                .takeIf { typeId ->
                    typeId >= 0
                }?.let { typeId ->
                    TagStyle.values()[typeId]
                } ?: TagStyle.DEFAULT
            // A missing text attribute gives null here; the text is then left for code to set.
            getText(R.styleable.FormTag_formTag_text)?.let { setText(it) }
            isSelected = getBoolean(R.styleable.FormTag_formTag_selected, false)
        }
    }
}
