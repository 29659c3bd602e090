/*
 * Channel leaderboard configuration, with a derived overall enabled flag.
 */
package tv.twitch.android.models.leaderboard

data class ChannelLeaderboardSettings(
    val defaultLeaderboard: LeaderboardType,
    val isCheerEnabled: Boolean,
    val isGiftSubEnabled: Boolean,
    val timePeriod: LeaderboardTimePeriod
) {
    /**
     * False only when both the cheer and gift-sub boards are off.
     */
    val isLeaderboardEnabled: Boolean = isCheerEnabled || isGiftSubEnabled
}
