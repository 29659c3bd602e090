/*
 * Wraps a horizontal platform progress bar in a frame layout and exposes size, rounding, progress,
 * color and max as properties whose setters push each value onto the inner bar. Construction
 * builds the bar with a background drawable and adds it at full width. When XML attributes are
 * present, it applies size, rounding, color, max and progress in that order.
 */
package tv.twitch.android.core.ui.kit.primitives

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.util.TwitchSingleViewFrameLayout
import tv.twitch.android.core.ui.kit.resources.R as KitResourcesR

class ProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : TwitchSingleViewFrameLayout<android.widget.ProgressBar>(context, attrs, defStyleAttr, defStyleRes) {
    companion object {
        private val DEFAULT_PROGRESS_COLOR = KitResourcesR.color.twitch_purple_8
    }

    /**
     * The setter sets the matching progress drawable on the inner bar. The initial DEFAULT value
     * does not run the setter on its own.
     */
    var size: ProgressBarSize = ProgressBarSize.DEFAULT
        set(value) {
            // Each size maps to its own progress drawable, for example LARGE to
            // progress_bar_progress_large. The drawable is set before the field is stored.
            view.progressDrawable = when (value) {
                ProgressBarSize.SMALL -> ContextCompat.getDrawable(context, R.drawable.progress_bar_progress_small)
                ProgressBarSize.DEFAULT -> ContextCompat.getDrawable(context, R.drawable.progress_bar_progress_default)
                ProgressBarSize.LARGE -> ContextCompat.getDrawable(context, R.drawable.progress_bar_progress_large)
            }
            field = value
        }

    var isRounded: Boolean = false
        set(value) {
            field = value
            // Clipping follows the view outline, which by default the platform takes from the
            // background drawable. The bar is only rounded if that outline is.
            view.clipToOutline = value
        }

    var progress: Int = 0
        set(value) {
            view.progress = value
            field = value
        }

    var progressColor: Int = ContextCompat.getColor(context, DEFAULT_PROGRESS_COLOR)
        set(value) {
            // valueOf gives one color for every state, so the tint does not change when the bar is
            // pressed or disabled.
            view.progressTintList = ColorStateList.valueOf(value)
            field = value
        }

    var max: Int = 100
        set(value) {
            view.max = value
            field = value
        }

    /**
     * The horizontal style attribute makes this a determinate bar that draws progress against max,
     * not a spinner.
     */
    override val view: android.widget.ProgressBar = android.widget.ProgressBar(
            context,
            null,
            android.R.attr.progressBarStyleHorizontal
    ).apply {
        background = ContextCompat.getDrawable(context, R.drawable.progress_bar_background)
        // ProgressBar's minHeight setter is only public from API 29. On older releases the height
        // limit from the style stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            minHeight = 0
        }
    }

    init {
        // This clears the wrapper's own minimum height, separately from the inner bar's.
        minimumHeight = 0
        addView(
            view, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
        )

        attrs?.run {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressBar)

            // The attribute integer is treated as an ordinal, so 0 is SMALL and 2 is LARGE. If the
            // attribute is missing, getInt returns -1 and the current size is assigned back, which
            // still runs the setter and loads the DEFAULT drawable.
            size = typedArray.getInt(
                    R.styleable.ProgressBar_progressBarSize, -1
            ).let { sizeInt ->
                when {
                    sizeInt >= 0 -> ProgressBarSize.values()[sizeInt]
                    else -> size
                }
            }
            isRounded = typedArray.getBoolean(R.styleable.ProgressBar_progressBarRounded, false)
            progressColor = typedArray.getColor(
                R.styleable.ProgressBar_progressBarColor,
                ContextCompat.getColor(context, DEFAULT_PROGRESS_COLOR)
            )
            // Max is set before progress because the platform bar clamps progress to max. Reading
            // progress 150 first would clamp it to the old max of 100.
            max = typedArray.getInt(R.styleable.ProgressBar_progressBarMax, 100)
            progress = typedArray.getInt(R.styleable.ProgressBar_progressBarProgress, 0)

            // The typed array returns to the pool here, so it must come after every read.
            typedArray.recycle()
        }
    }
}
