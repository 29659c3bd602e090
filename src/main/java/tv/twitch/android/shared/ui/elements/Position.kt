package tv.twitch.android.shared.ui.elements

/**
 * A point on screen, in pixels.
 */
data class Position(val x: Int, val y: Int)
