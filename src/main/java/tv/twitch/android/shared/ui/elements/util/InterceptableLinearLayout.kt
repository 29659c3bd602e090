/*
 * A LinearLayout that lets a caller decide, at each touch-down, whether to take the gesture away
 * from its children.
 */
package tv.twitch.android.shared.ui.elements.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class InterceptableLinearLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {
    var shouldInterceptTouchEvent: (() -> Boolean)? = null
    private var hasInterceptedDownEvent = false

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The decision is made once per gesture. A null callback means no interception.
                hasInterceptedDownEvent = shouldInterceptTouchEvent?.invoke() ?: false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Up or cancel ends the gesture, so the flag is reset for the next one. Other
                // events return the stored decision.
                if (hasInterceptedDownEvent) {
                    hasInterceptedDownEvent = false
                    return true
                }
            }
        }
        return hasInterceptedDownEvent
    }
}
