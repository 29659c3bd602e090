/*
 * One ranking row: user id, rank, display name, quantity as text with an optional icon URL, and a
 * current-user flag.
 */
package tv.twitch.android.shared.leaderboards.model

data class LeaderboardRankingViewModel(
    val userId: String,
    val rank: Int,
    val displayName: String,
    val quantityIconUrl: String?,
    val quantity: String,
    val isCurrentUser: Boolean
)
