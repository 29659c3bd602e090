/*
 * A LinearLayout that fires an optional callback whenever a touch passes through it toward its
 * children.
 */
package tv.twitch.android.feature.theatre

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class NotifyTouchLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var onViewTouched: (() -> Unit)? = null

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        onViewTouched?.invoke()
        // Returning false never intercepts, so children still receive the event.
        return false
    }
}
