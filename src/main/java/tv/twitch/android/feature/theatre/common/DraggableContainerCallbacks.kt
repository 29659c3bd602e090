/*
 * Events a draggable container reports: taps, moves, scaling, dismissal and slide-down.
 */
package tv.twitch.android.feature.theatre.common

interface DraggableContainerCallbacks {
    fun onViewClicked()
    fun onViewDismissed()
    fun onViewMoved(progress: Float)
    fun onViewScaled(progress: Float)
    fun onViewSlidedDown()
}
