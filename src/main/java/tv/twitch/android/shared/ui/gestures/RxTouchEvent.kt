/*
 * Sealed set of gestures a subscriber can receive: a left or right fling, a long press with
 * coordinates, a pinch scale factor, and three kinds of tap.
 */
package tv.twitch.android.shared.ui.gestures

sealed class RxTouchEvent {
    data class Fling(val direction: FlingDirection) : RxTouchEvent() {
        enum class FlingDirection {
            LEFT, RIGHT,
        }
    }

    class LongClick(val x: Float, val y: Float) : RxTouchEvent()
    data class Pinch(val scaleFactor: Float) : RxTouchEvent()
    object Tap : RxTouchEvent()
    object TapConfirmed : RxTouchEvent()
    object DoubleTap : RxTouchEvent()
}
