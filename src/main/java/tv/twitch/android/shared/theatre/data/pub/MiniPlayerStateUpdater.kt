package tv.twitch.android.shared.theatre.data.pub

/**
 * Both calls return a Boolean, presumably whether the state changed.
 */
interface MiniPlayerStateUpdater {
    /**
     * Expand the current mini-player state
     */
    fun expandPlayer(): Boolean

    /**
     * Shrink the current mini-player state
     */
    fun shrinkPlayer(): Boolean
}
