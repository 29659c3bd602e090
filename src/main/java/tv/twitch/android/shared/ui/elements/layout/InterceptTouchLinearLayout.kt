/*
 * LinearLayout that can take touch streams from its children. While interceptTouchEvents is true,
 * each ACTION_DOWN runs downTouchInterceptAction and returns true, claiming the gesture before any
 * child sees it. Otherwise every event goes to a GestureDetector, whose confirmed single tap runs
 * clickInterceptAction.
 */
package tv.twitch.android.shared.ui.elements.layout

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.LinearLayout

class InterceptTouchLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            // With no action set, the tap is reported as unhandled (false) and the detector falls
            // back to its default behaviour.
            clickInterceptAction?.let {
                it()
                return true
            }
            return false
        }
    })

    var clickInterceptAction: (() -> Unit)? = null
    var downTouchInterceptAction: (() -> Unit)? = null
    var interceptTouchEvents = false

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return event?.let {
            if (it.action == MotionEvent.ACTION_DOWN && interceptTouchEvents) {
                downTouchInterceptAction?.invoke()
                return true
            }
            gestureDetector.onTouchEvent(it)
        } ?: false
    }
}
