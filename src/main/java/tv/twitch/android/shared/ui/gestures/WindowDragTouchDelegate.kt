/*
 * Turns touch events on a view hosted in a window into a drag-state stream and a position stream,
 * and forwards short presses as clicks. A down event records the raw screen point. Each move
 * builds a proposed window position from the layout params plus the finger's delta, clamps it to
 * draggableBounds and publishes it. An up event ends the drag. The new position is only emitted
 * and never written to the layout params, so a subscriber must apply it for the window to move.
 */
package tv.twitch.android.shared.ui.gestures

import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

class WindowDragTouchDelegate(
    var draggableBounds: Size
) : View.OnTouchListener {
    companion object {
        /**
         * The longest press, in milliseconds from down to up, that still counts as a tap.
         */
        private const val TAP_TIMEOUT = 200 // ms
    }

    /**
     * Raw screen coordinates of the last handled down or move event, used as the origin of the
     * next move's delta.
     */
    private var prevX = 0
    private var prevY = 0
    var dragEnabled = true

    data class DragStateChanged(val isDragging: Boolean)
    data class DragPositionChanged(val x: Int, val y: Int)

    private val dragStateSubject = PublishSubject.create<DragStateChanged>()
    /**
     * Every move emits true, so distinctUntilChanged drops the repeats and subscribers see only
     * transitions.
     */
    fun getDragStateObserver(): Flowable<DragStateChanged> =
        dragStateSubject.distinctUntilChanged().toFlowable(BackpressureStrategy.LATEST)

    private val dragPositionSubject = PublishSubject.create<DragPositionChanged>()
    fun getDragPositionObserver(): Flowable<DragPositionChanged> =
        dragPositionSubject.distinctUntilChanged().toFlowable(BackpressureStrategy.LATEST)

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        /**
         * When the view's params are not WindowManager.LayoutParams, no event is consumed, so no
         * move or up events follow for that gesture.
         */
        val layoutParams = view.layoutParams as? WindowManager.LayoutParams ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                prevX = event.rawX.toInt()
                prevY = event.rawY.toInt()
                return true
            }
            MotionEvent.ACTION_UP -> {
                dragStateSubject.onNext(DragStateChanged(false))
                // A short press counts as a tap, so forward it as a click
                if (event.eventTime - event.downTime <= TAP_TIMEOUT) {
                    view.performClick()
                    return true
                }

                return false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragEnabled) {
                    return false
                }
                // Example: params x is 10 and the finger moves from raw x 100 to 80, giving 10 +
                // 80 - 100 = -10, which the check below clamps to 0.
                var newX = (layoutParams.x + event.rawX - prevX).toInt()
                var newY = (layoutParams.y + event.rawY - prevY).toInt()
                // Keep the view within the draggable bounds
                val maxX: Int = draggableBounds.width - view.measuredWidth
                // Clamping applies only when the move goes further out than the current position,
                // so a window already outside the bounds can still be dragged back in.
                if (newX < 0 && newX < layoutParams.x) {
                    newX = 0
                } else if (newX > maxX && newX > layoutParams.x) {
                    newX = maxX
                }
                val maxY: Int = draggableBounds.height - view.measuredHeight
                if (newY < 0 && newY < layoutParams.y) {
                    newY = 0
                } else if (newY > maxY && newY > layoutParams.y) {
                    newY = maxY
                }
                prevX = event.rawX.toInt()
                prevY = event.rawY.toInt()
                dragStateSubject.onNext(DragStateChanged(true))
                dragPositionSubject.onNext(DragPositionChanged(newX, newY))
                return true
            }
        }
        return false
    }
}
