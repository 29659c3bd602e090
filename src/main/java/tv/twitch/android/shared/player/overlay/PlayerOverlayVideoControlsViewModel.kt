/*
 * Holds two immutable flags, loading and play-controls visibility, compared by value.
 */
package tv.twitch.android.shared.player.overlay

data class PlayerOverlayVideoControlsViewModel(
    val isLoading: Boolean,
    val isPlayControlsVisible: Boolean
)
