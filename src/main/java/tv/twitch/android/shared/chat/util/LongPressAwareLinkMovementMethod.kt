package tv.twitch.android.shared.chat.util

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.TextView

/**
 * Link clicks as LinkMovementMethod handles them, plus long presses on the text, which go to
 * longPressListener. A touch that ends a handled long press does not also click a link.
 */
class LongPressAwareLinkMovementMethod(
    widget: TextView,
    private val longPressListener: (MotionEvent) -> Boolean
) : LinkMovementMethod() {
    private var longPressHandled = false

    private val gestureDetector = GestureDetector(
        widget.context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                longPressHandled = longPressListener(e)
            }
        }
    )

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            longPressHandled = false
        }
        gestureDetector.onTouchEvent(event)
        if (longPressHandled) {
            return true
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
