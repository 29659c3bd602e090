/*
 * Compares two view states by playback state code, position and ad flag only; actions, duration
 * and subclass play no part.
 */
package tv.twitch.android.shared.background.audio.media

internal object MediaNotificationStateComparator: (MediaNotificationViewState, MediaNotificationViewState) -> Boolean {
    override fun invoke(first: MediaNotificationViewState, second: MediaNotificationViewState): Boolean {
        return first.playbackState.state == second.playbackState.state
                && first.playbackState.position == second.playbackState.position
                && first.isAdActive == second.isAdActive
    }
}
