/*
 * Lists the three display states of the player overlay, each a singleton.
 */
package tv.twitch.android.shared.player.overlay

sealed class PlayerOverlayMode {
    object Expanded : PlayerOverlayMode()

    object Hidden : PlayerOverlayMode()

    object MiniPlayer : PlayerOverlayMode()
}
