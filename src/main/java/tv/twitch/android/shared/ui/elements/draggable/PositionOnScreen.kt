package tv.twitch.android.shared.ui.elements.draggable

/**
 * Names the four corners, or quadrants, a draggable child can occupy.
 */
enum class PositionOnScreen {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
