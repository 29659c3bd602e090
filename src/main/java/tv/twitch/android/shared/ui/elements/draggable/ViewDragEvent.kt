/*
 * Sealed set of drag events for a view, carrying position in pixels or percentages and, on
 * release, fling velocity, so handlers can match every case exhaustively.
 */
package tv.twitch.android.shared.ui.elements.draggable

sealed class ViewDragEvent {
    data class OnDragStateChanged(val newDragState: DragState): ViewDragEvent()
    data class OnPositionChanged(val position: PositionOnScreen, val leftPositionPercent: Int, val topPositionPercent: Int): ViewDragEvent()
    data class OnChildViewReleased(val lastLeftPosition: Int, val lastTopPosition: Int, val leftPositionPercent: Int,
                                   val topPositionPercent: Int,
                                   val xVelocity: Float,
                                   val yVelocity: Float): ViewDragEvent()
}
