/*
 * Identifies a leaderboard participant by id and display name.
 */
package tv.twitch.android.models.leaderboard

data class ChannelLeaderboardUser(
    val id: String,
    val displayName: String
)
