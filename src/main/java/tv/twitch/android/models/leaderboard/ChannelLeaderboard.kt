/*
 * Holds one leaderboard's identifier together with its list of ranked entries.
 */
package tv.twitch.android.models.leaderboard

data class ChannelLeaderboard(
    val id: String,
    val ranking: List<ChannelLeaderboardRank>
)
