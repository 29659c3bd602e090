/*
 * Two flags: whether the leaderboard button shows and whether it is highlighted.
 */
package tv.twitch.android.shared.leaderboards.model

data class LeaderboardButtonViewState(
    val isVisible: Boolean,
    val isHighlighted: Boolean
)
