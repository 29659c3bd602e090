/*
 * Placements of a tooltip relative to its anchor view.
 */
package tv.twitch.android.shared.ui.elements.popup

enum class TooltipPosition {
    LEFT,
    RIGHT,
    ABOVE,
    ABOVE_LEFT,
    ABOVE_RIGHT,
    BELOW,
    BELOW_LEFT,
    BELOW_RIGHT
}
