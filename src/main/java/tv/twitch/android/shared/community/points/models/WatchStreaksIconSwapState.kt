package tv.twitch.android.shared.community.points.models

/**
 * Represents states of the Watch Streaks icon swap, including whether it should persist.
 */
sealed interface WatchStreaksIconSwapState {
    /**
     * Only the enabled state carries shouldPersist; disabled needs no flag.
     */
    data class Enabled(val shouldPersist: Boolean) : WatchStreaksIconSwapState
    object Disabled : WatchStreaksIconSwapState
}
