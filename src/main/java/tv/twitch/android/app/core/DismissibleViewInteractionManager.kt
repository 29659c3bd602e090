/*
 * The two touch entry points share downX, downY and isDragging. A drag detected in
 * onInterceptTouchEvent stays set, so the onTouchEvent calls that follow keep measuring from the
 * same down point. Only the release decides whether the view slides out or back, and the dismissal
 * listener is told only when the slide-out animation ends.
 */
package tv.twitch.android.app.core

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Lets the user swipe [view] away sideways. A drag that moves farther sideways than the touch slop
 * is taken over from the view's children; on release past a third of the view's width the view
 * slides out and the listener is told, otherwise it slides back.
 */
class DismissibleViewInteractionManager(private val view: View) {

    fun interface DismissCompletedListener {
        fun onDismissCompleted()
    }

    /**
     * The system's minimum distance, in pixels for this device, before a move counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var isDragging = false
    private var dismissCompletedListener: DismissCompletedListener? = null

    fun setOnDismissCompletedListener(listener: DismissCompletedListener) {
        dismissCompletedListener = listener
    }

    fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = motionEvent.rawX
                downY = motionEvent.rawY
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = motionEvent.rawX - downX
                val dy = motionEvent.rawY - downY
                // Sideways must win, for example slop 16: dx 20 and dy 5 starts a drag, while dx
                // 20 and dy 25 leaves the gesture to the children.
                if (!isDragging && abs(dx) > touchSlop && abs(dx) > abs(dy)) {
                    isDragging = true
                }
            }
            // Returns false for the next gesture's down unless a new drag begins.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> isDragging = false
        }
        return isDragging
    }

    fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = motionEvent.rawX
                downY = motionEvent.rawY
                // Returning true on down keeps the rest of the gesture coming to this method.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = motionEvent.rawX - downX
                // Here only sideways distance is checked, so any sideways move past the slop
                // starts dragging.
                if (!isDragging && abs(dx) > touchSlop) {
                    isDragging = true
                }
                if (isDragging) {
                    // The view follows the finger's full offset from the down point.
                    view.translationX = dx
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                val dx = motionEvent.rawX - downX
                // A third of the width: with width 300, releasing at dx -120 slides the view out
                // to the left, while dx 90 animates it back to 0.
                if (isDragging && abs(dx) > view.width / 3f) {
                    dismiss(dx > 0)
                } else {
                    view.animate().translationX(0f).start()
                }
                // Cleared after every release so the next gesture starts fresh.
                isDragging = false
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                view.animate().translationX(0f).start()
                isDragging = false
                return true
            }
        }
        // Other actions, such as a second pointer, are not consumed.
        return false
    }

    private fun dismiss(toTheRight: Boolean) {
        // Moves the view one full width in the swipe's direction, just off its own bounds.
        val target = if (toTheRight) view.width.toFloat() else -view.width.toFloat()
        // The listener runs only when the animation ends; with no listener set, the view simply
        // stays off to the side.
        view.animate()
            .translationX(target)
            .withEndAction { dismissCompletedListener?.onDismissCompleted() }
            .start()
    }
}
