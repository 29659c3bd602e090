/*
 * Models the playback lifecycle of a player presenter as a closed set of states, so a when over it
 * can be exhaustive.
 */
package tv.twitch.android.shared.player.models

sealed class PlayerPresenterState {
    object Unloaded : PlayerPresenterState()
    object Loading : PlayerPresenterState()
    object FirstPlay : PlayerPresenterState()
    object Playing : PlayerPresenterState()
    object Paused : PlayerPresenterState()
    object Stopped : PlayerPresenterState()
    data class Error(val exception: Exception) : PlayerPresenterState()
    /**
     * Finished carries the looping flag along with the end of playback.
     */
    data class Finished(val loopingPlayback: Boolean) : PlayerPresenterState()
}
