/*
 * Combines the button state with flags for header visibility, leaderboard and extension
 * availability, and whether the extension button is enabled.
 */
package tv.twitch.android.shared.leaderboards.model

data class LeaderboardHeaderState(
    val leaderboardButtonViewState: LeaderboardButtonViewState,
    val areLeaderboardsAvailable: Boolean,
    val isVisible: Boolean,
    val isExtensionButtonEnabled: Boolean,
    val areExtensionsAvailable: Boolean,
)
