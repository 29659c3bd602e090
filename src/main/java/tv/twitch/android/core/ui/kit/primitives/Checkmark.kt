/*
 * Turns a ToggleButton into a bare check glyph and exposes its checked and enabled state, a
 * listener, and themed or overlay tinting. Before the button is added, it is stripped of its
 * label, background and minimum size, so it measures to the check drawable. The overlay, checked
 * and enabled attributes are read once at construction.
 */
package tv.twitch.android.core.ui.kit.primitives

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.ToggleButton
import androidx.core.content.ContextCompat
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.util.TwitchSingleViewFrameLayout
import tv.twitch.android.core.ui.kit.resources.R as ResourcesR

class Checkmark @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : TwitchSingleViewFrameLayout<ToggleButton>(context, attrs, defStyleAttr, defStyleRes) {

    override val view = ToggleButton(context)

    /**
     * Switches between two tint lists for the check drawable. The false initializer does not run
     * this setter, so no tint is set until the property is assigned.
     */
    var isOverlay: Boolean = false
        set(overlay) {
            view.buttonTintList = ContextCompat.getColorStateList(
                context,
                if (overlay) R.color.checkmark_color_overlay else R.color.checkmark_color_themed
            )
            field = overlay
        }

    val isChecked: Boolean
        get() = view.isChecked

    init {
        view.apply {
            buttonDrawable = ContextCompat.getDrawable(context, ResourcesR.drawable.check)
            setBackgroundColor(ContextCompat.getColor(context, ResourcesR.color.transparent))

            // remove formatting specific to ToggleButtons
            text = null
            // A ToggleButton rewrites its text from textOn or textOff whenever its checked state
            // changes, so both are cleared to keep the label empty.
            textOff = null
            textOn = null
            // View and TextView each keep their own minimum size, so both pairs are zeroed.
            minimumHeight = 0
            minimumWidth = 0
            minHeight = 0
            minWidth = 0
        }
        addView(view)

        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.Checkmark).apply {
                isOverlay = getBoolean(R.styleable.Checkmark_isOverlay, false)
                setChecked(getBoolean(R.styleable.Checkmark_checked, false))
                isEnabled = getBoolean(R.styleable.Checkmark_enabled, true)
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
