/*
 * Shows an indeterminate ProgressBar inside a frame. Its default spinning drawable is replaced
 * with the kit's loading spinner drawable.
 */
package tv.twitch.android.core.ui.kit.primitives

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.util.TwitchSingleViewFrameLayout

class LoadingSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : TwitchSingleViewFrameLayout<ProgressBar>(context, attrs, defStyleAttr, defStyleRes) {

    override val view = ProgressBar(context)

    init {
        addView(view)
        // The drawable replaces only the indeterminate animation, so it shows only while the bar
        // stays indeterminate.
        ContextCompat.getDrawable(context, R.drawable.loading_spinner_spinning).let {
            view.indeterminateDrawable = it
        }
    }
}
