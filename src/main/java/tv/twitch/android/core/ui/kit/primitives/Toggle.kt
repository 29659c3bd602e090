/*
 * Wraps an AppCompat switch in a frame layout and forwards checked state, the change listener and
 * enabled state to it. Setting isOverlay swaps the thumb and track color lists together. Disabling
 * the switch also dims it to half opacity. Init adds the switch, then applies overlay, checked and
 * enabled from XML through useAttributes.
 */
package tv.twitch.android.core.ui.kit.primitives

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.util.TwitchSingleViewFrameLayout
import tv.twitch.android.core.ui.kit.util.useAttributes

class Toggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : TwitchSingleViewFrameLayout<SwitchCompat>(context, attrs, defStyleAttr, defStyleRes) {
    override val view: SwitchCompat = SwitchCompat(context)

    var isOverlay: Boolean = false
        set(value) {
            // The destructured pair gives the thumb color first and the track color second.
            val (thumb, track) = if (value) {
                Pair(R.color.toggle_thumb_color_overlay, R.color.toggle_track_color_overlay)
            } else {
                Pair(R.color.toggle_thumb_color_themed, R.color.toggle_track_color_themed)
            }

            view.thumbTintList = ContextCompat.getColorStateList(context, thumb)
            view.trackTintList = ContextCompat.getColorStateList(context, track)

            field = value
        }

    fun setChecked(isChecked: Boolean) {
        view.isChecked = isChecked
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        view.setOnCheckedChangeListener(listener)
    }

    /**
     * Enabled state is kept on the inner switch, so this reads it back from there.
     */
    override fun isEnabled(): Boolean = view.isEnabled

    override fun setEnabled(enabled: Boolean) {
        // Only the inner switch changes here. The frame's own enabled flag is not set.
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.5f
    }

    init {
        addView(view)

        useAttributes(attrs, R.styleable.Toggle) {
            isOverlay = getBoolean(R.styleable.Toggle_isOverlay, false)
            // This runs during construction, before any caller can attach a listener, so the XML
            // checked value reaches no caller listener.
            setChecked(getBoolean(R.styleable.Toggle_toggle_isChecked, false))
            // This goes through the overridden setEnabled, so a disabled value from XML also dims
            // the switch. The default is enabled.
            isEnabled = getBoolean(R.styleable.Toggle_enabled, true)
        }
    }
}
