/*
 * Leaderboard time windows, each carrying a trackingName string.
 */
package tv.twitch.android.models.leaderboard

enum class LeaderboardTimePeriod(val trackingName: String) {
    DAY("day"),
    WEEK("week"),
    MONTH("month"),
    ALL_TIME("alltime")
}
