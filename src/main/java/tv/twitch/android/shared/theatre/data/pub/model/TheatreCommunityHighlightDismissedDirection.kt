/*
 * The direction of a dismissed community highlight: UP or DOWN.
 */
package tv.twitch.android.shared.theatre.data.pub.model

enum class TheatreCommunityHighlightDismissedDirection {
    UP,
    DOWN
}
