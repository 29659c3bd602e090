package tv.twitch.android.network

/**
 * Provides the current app session ID.
 */
interface AppSessionIdProvider {
    /**
     * Read on each access, so implementations may return a different ID as the session changes.
     */
    val appSessionId: String
}
