/*
 * Four singleton states an ad can be in, as emitted by AdPlayerState.
 */
package tv.twitch.android.shared.player.ads

sealed class AdPlayingState {
    object Playing: AdPlayingState()
    object Stopped: AdPlayingState()
    object Finished: AdPlayingState()
    object Paused: AdPlayingState()
}
