/*
 * Show and hide signals the controller publishes when it changes overlay visibility.
 */
package tv.twitch.android.shared.player.overlay

sealed class OverlayLayoutEvents {
    object ShowOverlay : OverlayLayoutEvents()

    object HideOverlay : OverlayLayoutEvents()
}
