package tv.twitch.android.shared.theatre.data.pub

/**
 * Exposes the current position within the playable content, in seconds.
 */
interface PlayableTimeOffsetProvider {
    /**
     * The current offset in seconds of the localized playable time
     */
    val currentOffsetInSeconds: Long
}
