package tv.twitch.android.shared.playback.session.id.manager

import tv.twitch.android.util.RandomUtil

/**
 * Holds the current playback session id. A session id is generated upon creation. Thereafter,
 * call [refreshPlaySessionId] when you would like to create a new session.
 */
object PlaybackSessionIdManager : IPlaybackSessionIdManager {

    /**
     * Initialized by calling refreshPlaySessionId, so an id exists as soon as the object is first
     * touched.
     */
    private var currentSessionId: String = refreshPlaySessionId()

    override val playbackSessionId: String
        get() = currentSessionId

    /**
     * Stores the new random 32-character hex id, then returns it through playbackSessionId, so the
     * returned value always equals the current id.
     */
    override fun refreshPlaySessionId(): String =
        RandomUtil.generateRandomHexadecimal32Characters().also { currentSessionId = it }.let { playbackSessionId }
}
