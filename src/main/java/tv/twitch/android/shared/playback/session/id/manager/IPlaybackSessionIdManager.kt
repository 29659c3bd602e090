package tv.twitch.android.shared.playback.session.id.manager

/**
 * Manages a playback session id.
 */
interface IPlaybackSessionIdManager {
    /**
     * The current identifier for the playback session.
     */
    val playbackSessionId: String

    /**
     * Refresh the current playback session and also return the playback session id.
     *
     * @return A playback session id
     */
    fun refreshPlaySessionId(): String
}
