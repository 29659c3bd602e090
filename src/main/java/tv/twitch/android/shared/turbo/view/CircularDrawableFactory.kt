/*
 * Creates a circular progress spinner that is already running, with its size and color taken from
 * app resources, for use as a button icon while a cancellation is pending.
 */
package tv.twitch.android.shared.turbo.view

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.core.ui.kit.R.dimen

class CircularDrawableFactory {
    companion object {
        fun createCircularDrawable(context: Context): Drawable {
            val circleDrawable = CircularProgressDrawable(context)
            // Resource sizes come back as whole pixels and are converted to float because these
            // setters take floats.
            circleDrawable.setStrokeWidth(context.resources.getDimensionPixelSize(dimen.space_0_25).toFloat())
            circleDrawable.setCenterRadius(context.resources.getDimensionPixelSize(dimen.margin_8).toFloat())
            circleDrawable.setColorSchemeColors(ContextCompat.getColor(context, color.text_base))
            // Starting the drawable here means callers get an animating spinner without having to
            // call start themselves.
            circleDrawable.start()
            return circleDrawable
        }
    }
}
