package tv.twitch.android.broadcast.gamebroadcast.overlay

/**
 * Represents the possible states for the broadcast overlay view.
 */
sealed class BroadcastOverlayState {

    object Collapsed : BroadcastOverlayState()
    object Expanded : BroadcastOverlayState()

    /**
     * Compares with the Expanded object, so Collapsed is the only other answer.
     */
    fun isExpanded() = this == Expanded
}
