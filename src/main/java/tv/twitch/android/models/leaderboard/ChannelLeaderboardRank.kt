/*
 * Pairs a user with their rank and score on one leaderboard.
 */
package tv.twitch.android.models.leaderboard

data class ChannelLeaderboardRank(
    val rank: Int,
    val score: Int,
    val user: ChannelLeaderboardUser
)
