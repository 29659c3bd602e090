/*
 * Three optional podium badge URLs; ranks 1 to 3 map onto them, and any other rank, such as 0 or
 * 4, gives null.
 */
package tv.twitch.android.models.leaderboard.badge

data class LeaderboardPodiumBadges(
    val firstBadgeUrl: String?,
    val secondBadgeUrl: String?,
    val thirdBadgeUrl: String?
) {
    fun podiumBadgeForRank(rank: Int): String? {
        return when (rank) {
            1 -> firstBadgeUrl
            2 -> secondBadgeUrl
            3 -> thirdBadgeUrl
            else -> null
        }
    }
}
