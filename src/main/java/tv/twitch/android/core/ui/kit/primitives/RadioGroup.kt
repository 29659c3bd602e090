/*
 * Wraps a platform RadioGroup in a frame layout and builds radio buttons from strings with
 * addOption, which returns each button's generated id. The inner group's check listener remembers
 * the last id it saw and forwards only real changes, giving both the id and the child index. The
 * overlay flag chooses the button tint: its setter recolors buttons already present, and addOption
 * reads it for new ones. For that reason init reads overlay before adding the XML options. Options
 * are selected by id with check or by position with checkIndex.
 */
package tv.twitch.android.core.ui.kit.primitives

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.children
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.util.TwitchSingleViewFrameLayout
import tv.twitch.android.core.resources.R as CoreR

class RadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : TwitchSingleViewFrameLayout<android.widget.RadioGroup>(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * This holds the last checked id that was forwarded. It starts at -1, the same value as
     * View.NO_ID, so clearing a group where nothing is checked never calls the listener.
     */
    private var checkedOptionId: Int = -1
    /**
     * Recolors options already added; options added later take the overlay tint while it is on.
     */
    var overlay: Boolean = false
        set(value) {
            field = value
            // Every RadioButton child gets the same color state list. Children that are not
            // RadioButtons are skipped by the safe cast.
            val color = if (field) {
                R.color.radio_button_color_overlay
            } else {
                R.color.radio_button_color_themed
            }
            for (child in view.children) {
                (child as? RadioButton)?.buttonTintList = ContextCompat.getColorStateList(context, color)
            }
        }
    /**
     * The callback receives the checked view id and its position among the children. Both are -1
     * when the check is cleared.
     */
    var onCheckedChangeListener: ((checkedId: Int, checkedIndex: Int) -> Unit)? = null

    override val view: android.widget.RadioGroup = android.widget.RadioGroup(context).apply {
        orientation = LinearLayout.VERTICAL
        // Padding is applied only on the left and right, and the buttons add their own vertical
        // padding.
        val horizontalPadding = this@RadioGroup
            .resources.getDimensionPixelSize(R.dimen.component_radio_group_padding_horizontal)
        setPadding(
            horizontalPadding,
            0,
            horizontalPadding,
            0
        )
        setOnCheckedChangeListener { _, checkedId ->
            if (checkedOptionId != checkedId) {
                checkedOptionId = checkedId
                // The index is the position among the inner group's children. For example,
                // checking the third option added gives 2.
                val checkedIndex = if (checkedId == View.NO_ID) {
                    -1
                } else {
                    indexOfChild(findViewById<View>(checkedId))
                }
                onCheckedChangeListener?.invoke(checkedId, checkedIndex)
            }
        }
    }


    init {
        addView(view)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadioGroup)
            // Overlay is read before options are added; addOption applies it to XML options.
            overlay = typedArray.getBoolean(R.styleable.RadioGroup_radioOverlay, false)
            // getTextArray returns null when the attribute is missing, and the safe call then adds
            // no options.
            val options = typedArray.getTextArray(R.styleable.RadioGroup_radioOptions)
            options?.forEach { option ->
                addOption(option.toString())
            }
            typedArray.recycle()
        }
    }

    fun addOption(option: String): Int {
        val radioOption = RadioButton(context).apply {
            // A generated unique id is needed because check, the inner listener and the returned
            // value all identify options by id.
            id = View.generateViewId()
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            // Forcing LTR makes start mean left, so the button, its padding and the text sit the
            // same way in every locale.
            layoutDirection = View.LAYOUT_DIRECTION_LTR
            textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            gravity = Gravity.START or Gravity.CENTER_VERTICAL

            val verticalPadding = this.context.resources
                .getDimensionPixelSize(R.dimen.component_radio_group_option_padding_vertical)
            val drawablePadding = this.context.resources
                .getDimensionPixelSize(R.dimen.component_radio_group_option_drawable_padding)
            setPaddingRelative(
                drawablePadding,
                verticalPadding,
                0,
                verticalPadding
            )

            text = option
            // getDimension already returns pixels, so the PX unit keeps the size from being scaled
            // again.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                this.context.resources.getDimension(CoreR.dimen.font_title)
            )
            setTextColor(
                ContextCompat.getColor(
                    this.context,
                    CoreR.color.text_base
                )
            )
            ellipsize = TextUtils.TruncateAt.END
            setSingleLine()
            // Only the overlay tint is applied here. With overlay off, the button keeps the tint
            // it was created with.
            if (this@RadioGroup.overlay) {
                buttonTintList = ContextCompat.getColorStateList(this.context, R.color.radio_button_color_overlay)
            }
        }

        view.addView(radioOption)
        return radioOption.id
    }

    fun check(id: Int) {
        // The change reaches onCheckedChangeListener through the inner group's listener.
        view.check(id)
    }

    fun checkIndex(index: Int) {
        // The index must be a valid child position. getChildAt returns null otherwise, and reading
        // its id then throws.
        check(view.getChildAt(index).id)
    }
}
