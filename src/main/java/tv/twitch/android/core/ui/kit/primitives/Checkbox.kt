/*
 * Wraps an AppCompat checkbox in a frame and exposes its checked and enabled state, a
 * checked-change listener, and a choice of two tint lists. Checked and enabled state live only on
 * the inner checkbox, and the frame's overrides forward to it. XML attributes set the color type,
 * checked state and enabled state once at construction.
 */
package tv.twitch.android.core.ui.kit.primitives

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.primitives.CheckboxColorType.OVERLAY
import tv.twitch.android.core.ui.kit.primitives.CheckboxColorType.THEMED
import tv.twitch.android.core.ui.kit.util.TwitchSingleViewFrameLayout

class Checkbox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : TwitchSingleViewFrameLayout<AppCompatCheckBox>(context, attrs, defStyleAttr, defStyleRes) {

    override val view = AppCompatCheckBox(context)

    /**
     * Swaps the button tint list. The THEMED initializer does not run this setter, so no tint is
     * applied until the property is assigned.
     */
    var colorType: CheckboxColorType = THEMED
        set(type) {
            view.buttonTintList = ContextCompat.getColorStateList(
                context,
                when (type) {
                    THEMED -> R.color.checkbox_color_themed
                    OVERLAY -> R.color.checkbox_color_overlay
                }
            )
            field = type
        }

    val isChecked: Boolean
        get() = view.isChecked

    init {
        addView(view)

        attrs?.let {
            val defaultColorType = THEMED
            context.obtainStyledAttributes(it, R.styleable.Checkbox).apply {
                // Read as an ordinal with -1 meaning absent. A value of 1 gives OVERLAY, and a
                // negative value keeps THEMED.
                colorType = getInt(R.styleable.Checkbox_checkboxColorType, -1)
                    .takeIf { typeId ->
                        typeId >= 0
                    }?.let { typeId ->
                        CheckboxColorType.values()[typeId]
                    } ?: defaultColorType
                setChecked(getBoolean(R.styleable.Checkbox_checked, false))
                // This goes through the overridden setEnabled below, so it disables the inner
                // checkbox rather than the frame. A missing attribute leaves the checkbox enabled.
                isEnabled = getBoolean(R.styleable.Checkbox_enabled, true)
                recycle()
            }
        }
    }

    override fun isEnabled(): Boolean = view.isEnabled

    fun setChecked(checked: Boolean) {
        view.isChecked = checked
    }

    override fun setEnabled(enabled: Boolean) {
        view.isEnabled = enabled
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        view.setOnCheckedChangeListener(listener)
    }
}
