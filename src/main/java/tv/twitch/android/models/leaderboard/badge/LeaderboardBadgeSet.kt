/*
 * Holds leaderboard badge URLs: three podium badges for each leaderboard type, plus maps from
 * amount ranges to badge URLs for bits and gift subs. Amount lookups return the URL of the first
 * range containing the amount, or null when no range does.
 */
package tv.twitch.android.models.leaderboard.badge

import tv.twitch.android.models.leaderboard.LeaderboardType

data class LeaderboardBadgeSet(
    val giftSubPodiumBadges: LeaderboardPodiumBadges,
    val bitsPodiumBadges: LeaderboardPodiumBadges,
    private val giftSubRangeToBadgeUrl: Map<LongRange, String>,
    private val bitsRangeToBadgeUrl: Map<LongRange, String>,
    val cheermoteRanges: Map<LongRange, String> = emptyMap()
) {
    private fun getBadgeUrlForAmount(map: Map<LongRange, String>, amount: Int): String? {
        // Keys are scanned in map iteration order, so if ranges overlap, the first one that
        // matches wins; for example, 50 matches a 1..100 key.
        return map.keys.find { it.contains(amount.toLong()) }?.let { key ->
            map[key]
        }
    }

    fun getBitsBadgeForAmount(amount: Int): String? {
        return getBadgeUrlForAmount(bitsRangeToBadgeUrl, amount)
    }

    fun getGiftSubBadgeForAmount(amount: Int): String? {
        return getBadgeUrlForAmount(giftSubRangeToBadgeUrl, amount)
    }

    fun getPodiumBadgesForType(type: LeaderboardType): LeaderboardPodiumBadges {
        // This is exhaustive over both types, so adding a LeaderboardType forces a new branch
        // here.
        return when (type) {
            LeaderboardType.SUB_GIFT -> giftSubPodiumBadges
            LeaderboardType.CHEER -> bitsPodiumBadges
        }
    }
}
