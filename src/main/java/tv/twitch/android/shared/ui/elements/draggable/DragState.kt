/*
 * Lists the three phases a drag can be in: resting, following the finger, or animating.
 */
package tv.twitch.android.shared.ui.elements.draggable

enum class DragState {
    IDLE,
    DRAGGING,
    SETTLING
}
