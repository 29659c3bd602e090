/*
 * Builds a horizontal, clickable row from an image view followed by a text view. Its text, icon
 * and destructive flag can be set from XML attributes or from code, and each property setter
 * passes its value straight to the child views.
 */
package tv.twitch.android.core.ui.kit.patterns.actionsheet

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall
import tv.twitch.android.core.ui.kit.util.useAttributes

/**
 * A clickable row of an [ActionSheet]: an optional icon and a text; a destructive row shows its
 * text in the error colour.
 */
class ActionSheetTableRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val iconView = AppCompatImageView(context)
    private val textView = TitleSmall(context)

    var text: String?
        get() = textView.text?.toString()
        set(value) {
            textView.text = value
        }

    @DrawableRes
    var icon: Int? = null
        set(value) {
            field = value
            iconView.setImageDrawable(value?.let { ContextCompat.getDrawable(context, it) })
            // A null icon also hides the image view, so the text starts at the row's start instead
            // of after an empty gap.
            iconView.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    /**
     * The initial false is stored without running the setter, so the text keeps TitleSmall's own
     * colour until isDestructive is assigned.
     */
    var isDestructive: Boolean = false
        set(value) {
            field = value
            textView.setTextColor(ContextCompat.getColor(context, if (value) R.color.text_error else R.color.text_base))
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        isFocusable = true
        iconView.visibility = View.GONE
        // Adding the icon first places it before the text in the horizontal order.
        addView(iconView)
        addView(textView)
        useAttributes(attrs, R.styleable.ActionSheetTableRow) {
            text = getString(R.styleable.ActionSheetTableRow_actionSheetTableRowText)
            isDestructive = getBoolean(R.styleable.ActionSheetTableRow_actionSheetTableRowIsDestructive, false)
            // A resource id of 0 means no icon was given; skipping the assignment leaves the image
            // view hidden.
            getResourceId(R.styleable.ActionSheetTableRow_actionSheetTableRowIcon, 0).takeIf { it != 0 }?.let { icon = it }
        }
    }
}
