/*
 * Wraps a Material Components slider in a frame layout with its floating value label turned off.
 * The value property is passed straight to the inner slider. The colorType property picks an
 * active/inactive color pair: the active color tints the thumb and the filled part of the track,
 * and the inactive color tints the rest. When XML attributes are present, init reads the color
 * type as an ordinal.
 */
package tv.twitch.android.core.ui.kit.primitives

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.slider.LabelFormatter
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.util.TwitchSingleViewFrameLayout
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.ui.kit.resources.R as KitResourcesR

class Slider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : TwitchSingleViewFrameLayout<com.google.android.material.slider.Slider>(context, attrs, defStyleAttr, defStyleRes) {
    override val view: com.google.android.material.slider.Slider =
            com.google.android.material.slider.Slider(context).apply {
                // LABEL_GONE stops the slider from showing a value bubble while it is dragged.
                this.labelBehavior = LabelFormatter.LABEL_GONE
            }

    /**
     * There is no backing field. Reads and writes go directly to the inner slider, so the value
     * cannot drift from what is shown.
     */
    var value: Float
        get() {
            return view.value
        }
        set(value) {
            view.value = value
        }

    var colorType: SliderColorType = SliderColorType.THEMED
        set(value) {
            // In each pair, first is the active color and second is the inactive color.
            val groupColor: Pair<Int, Int> =
                    when (value) {
                        SliderColorType.THEMED -> Pair(
                                CoreR.color.slider_active,
                                CoreR.color.slider_inactive
                        )
                        SliderColorType.OVERLAY -> Pair(
                                KitResourcesR.color.white,
                                KitResourcesR.color.opac_w_4
                        )
                    }

            val active = ContextCompat.getColor(context, groupColor.first)
            val inactive = ContextCompat.getColor(context, groupColor.second)

            view.trackActiveTintList = ColorStateList.valueOf(active)
            // The thumb shares the active color, so it matches the filled part of the track.
            view.thumbTintList = ColorStateList.valueOf(active)
            view.trackInactiveTintList = ColorStateList.valueOf(inactive)

            field = value
        }

    init {
        addView(view)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.Slider
            )

            // The ordinal is 0 for THEMED and 1 for OVERLAY. A missing attribute gives -1 and
            // assigns the current THEMED value back, which still runs the setter and applies the
            // themed colors.
            colorType = typedArray.getInt(
                    R.styleable.Slider_sliderColorType,
                    -1
            ).let { typeInt ->
                when {
                    typeInt >= 0 -> SliderColorType.values()[typeInt]
                    else -> colorType
                }
            }

            typedArray.recycle()
        }
    }
}
